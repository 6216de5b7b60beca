package com.obrerio.hyc.bean.shop;

/**
 * Reply to placing a cart order (carts/placeorder): the new order's code.
 */
public class ProductOrder {

    private String code;

    public String getCode() {
        return code;
    }
}
