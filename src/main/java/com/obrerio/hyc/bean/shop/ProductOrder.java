package com.obrerio.hyc.bean.shop;

/**
 * Reply to placing a cart order (carts/placeorder); callers read none of its fields.
 */
public class ProductOrder {
}
