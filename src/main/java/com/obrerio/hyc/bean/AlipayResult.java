package com.obrerio.hyc.bean;

/**
 * Pay status of an order, as the server's payment-result call returns it. The pay screens also
 * build one locally (points payment, missing sign) and post it as Message.obj. Only payStatus
 * "PAID" (any letter case) counts as paid.
 */
public class AlipayResult {

    private String orderCode;
    private String payStatus;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
}
