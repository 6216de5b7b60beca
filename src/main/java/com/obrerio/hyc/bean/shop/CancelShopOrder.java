/*
 * Pairs an order code with a result flag that is kept as a String, not a boolean, so callers
 * compare its text. Both getters return null when unset.
 */
package com.obrerio.hyc.bean.shop;

public class CancelShopOrder {

    private String orderCode;
    private String success;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
