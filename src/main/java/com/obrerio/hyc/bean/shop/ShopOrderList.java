/*
 * Models one page of orders: a list of OrdersBean entries plus paging data with the page count and
 * the total result count. Each entry repeats the order-level fields of the detail reply, without
 * its lines or verify code.
 */
package com.obrerio.hyc.bean.shop;

import java.util.List;

/**
 * One page of the user's shop orders (onlineShop/order/onlineShopOrders).
 */
public class ShopOrderList {

    private List<OrdersBean> orders;
    private PaginationBean pagination;

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    /**
     * One shop order. orderPrice is the amount paid as text; priceNoPoints is the price before points.
     */
    public static class OrdersBean {

        private String orderCode;
        private String orderDate;
        private String orderPrice;
        private String orderStatus;
        private String paymentMode;
        private long usePoints;
        private long gotPoints;
        /**
         * The same forms as in the detail: the price paid as text, the price before points as a
         * double, and points as longs.
         */
        private double priceNoPoints;

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public long getUsePoints() {
            return usePoints;
        }

        public long getGotPoints() {
            return gotPoints;
        }

        public double getPriceNoPoints() {
            return priceNoPoints;
        }
    }

    /**
     * Paging data.
     */
    public static class PaginationBean {

        private int numberOfPages;
        /**
         * The total over all pages, not the size of this page. For example, 25 results split into
         * pages of 10 would give numberOfPages 3.
         */
        private int totalNumberOfResults;

        public int getNumberOfPages() {
            return numberOfPages;
        }

        public int getTotalNumberOfResults() {
            return totalNumberOfResults;
        }
    }
}
