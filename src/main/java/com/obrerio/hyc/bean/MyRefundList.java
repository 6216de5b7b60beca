/*
 * Holds a list of refund entries, each a flat set of string fields for one refund: prices,
 * discount, order type, status, times, and store name and image. Every value, the prices and the
 * status included, stays a String, so any arithmetic or status comparison must parse it first.
 * Getters return the raw field, so an unset list or field comes back as null.
 */
package com.obrerio.hyc.bean;

import java.util.List;

public class MyRefundList {


    /**
     * Null until set; getRefunds() does not replace it with an empty list, so callers must check
     * before iterating.
     */
    private List<RefundsBean> refunds;

    public List<RefundsBean> getRefunds() {
        return refunds;
    }

    public void setRefunds(List<RefundsBean> refunds) {
        this.refunds = refunds;
    }

    /**
     * Static nested, so entries can be created without an enclosing MyRefundList instance.
     */
    public static class RefundsBean {

        private String discount;
        private String exchangePrice;
        private String orderType;
        private String orderrefundTime;
        private String refundCode;
        /**
         * Kept as text alongside exchangePrice and discount; no conversion or rounding happens in
         * this class.
         */
        private String refundPrice;
        /**
         * Raw status text as received; nothing here maps it to named states.
         */
        private String refundStatus;
        private String reserveTime;
        private String storeImageUrl;
        private String storeName;

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getExchangePrice() {
            return exchangePrice;
        }

        public void setExchangePrice(String exchangePrice) {
            this.exchangePrice = exchangePrice;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOrderrefundTime() {
            return orderrefundTime;
        }

        public void setOrderrefundTime(String orderrefundTime) {
            this.orderrefundTime = orderrefundTime;
        }

        public String getRefundCode() {
            return refundCode;
        }

        public void setRefundCode(String refundCode) {
            this.refundCode = refundCode;
        }

        public String getRefundPrice() {
            return refundPrice;
        }

        public void setRefundPrice(String refundPrice) {
            this.refundPrice = refundPrice;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(String refundStatus) {
            this.refundStatus = refundStatus;
        }

        public String getReserveTime() {
            return reserveTime;
        }

        public void setReserveTime(String reserveTime) {
            this.reserveTime = reserveTime;
        }

        public String getStoreImageUrl() {
            return storeImageUrl;
        }

        public void setStoreImageUrl(String storeImageUrl) {
            this.storeImageUrl = storeImageUrl;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
