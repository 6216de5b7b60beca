/*
 * Flat response describing one refund together with its order and store; every field is a string
 * and has only a getter.
 */
package com.obrerio.hyc.bean;

/**
 * Detail of one refund. refundStatus is a number held as a string.
 */
public class MyRefundDetail {

    private String refundCode;
    private String orderCode;
    private String orderType;
    /**
     * Compare it as text, for example "2".equals(getRefundStatus()), or parse it first; equals
     * against an Integer is always false.
     */
    private String refundStatus;
    private String refundReason;
    private String orderrefundTime;
    /**
     * The price is text; parse it before any arithmetic.
     */
    private String exchangePrice;
    private String storeName;
    private String storeAddress;
    private String storeImageUrl;

    public String getRefundCode() {
        return refundCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getOrderrefundTime() {
        return orderrefundTime;
    }

    public String getExchangePrice() {
        return exchangePrice;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreImageUrl() {
        return storeImageUrl;
    }
}
