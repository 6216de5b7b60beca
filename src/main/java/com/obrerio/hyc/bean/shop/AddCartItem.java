package com.obrerio.hyc.bean.shop;

/**
 * Reply to adding a product to the cart (carts/addEntry); callers read none of its fields.
 */
public class AddCartItem {
}
