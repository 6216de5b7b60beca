/*
 * Models one page of the service-order list reply as a paging block plus a list of orders. Each
 * order carries its codes, status strings, store and plate, time strings, prices and points. No
 * class here has setters or logic, so values arrive only through deserialization and are read
 * through the getters. The nested PaginationBean is a separate type from the top-level one in this
 * package and uses numberOfPages and totalNumberOfResults instead of totalPages.
 */
package com.obrerio.hyc.bean;

import java.util.List;

/**
 * One page of the user's service orders. Here paymentMode is a plain string (unlike OrderDetails).
 */
public class OrderList {

    /**
     * The field has no initializer, so it stays null when the reply carries no pagination object.
     */
    private PaginationBean pagination;
    private List<Order> orders;

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<Order> getOrders() {
        return orders;
    }

    public static class PaginationBean {

        /**
         * Both counts keep Java's default of 0 when the reply omits them, so an empty result reads
         * as zero pages and zero results.
         */
        private int numberOfPages;
        private int totalNumberOfResults;

        public int getNumberOfPages() {
            return numberOfPages;
        }

        public int getTotalNumberOfResults() {
            return totalNumberOfResults;
        }
    }

    public static class Order {

        private String orderCode;
        private String orderType;
        private String orderStatus;
        private String ebaoType;
        private String paymentStatus;
        private String paymentMode;
        private String paymentType;
        /**
         * A missing key leaves this false, and the getter below then reports the payment mode as
         * unchanged.
         */
        private boolean paymentChanged;
        private String storeName;
        private String plateNumber;
        private String dealDate;
        private String beginTime;
        private String endTime;
        private String remaningCaculateTime;
        /**
         * price and basePrice are held as unparsed text, while priceNoPoints is the one price
         * field that arrives as a number, so the two may be formatted differently for the same
         * amount.
         */
        private String price;
        private String basePrice;
        private String discount;
        private double priceNoPoints;
        /**
         * Point counts are long, and an order that used or earned no points keeps 0 in the
         * matching field.
         */
        private long usePoints;
        private long gotPoints;

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getEbaoType() {
            return ebaoType;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public String getPaymentType() {
            return paymentType;
        }

        /**
         * True when the user switched the payment mode after placing the order.
         */
        public boolean getPaymentChanged() {
            return paymentChanged;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getDealDate() {
            return dealDate;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * Time left to pay before the order is cancelled.
         */
        public String getRemaningCaculateTime() {
            return remaningCaculateTime;
        }

        public String getPrice() {
            return price;
        }

        public String getBasePrice() {
            return basePrice;
        }

        public String getDiscount() {
            return discount;
        }

        public double getPriceNoPoints() {
            return priceNoPoints;
        }

        public long getUsePoints() {
            return usePoints;
        }

        public long getGotPoints() {
            return gotPoints;
        }
    }
}
