/*
 * Holds one order-detail reply: order-level fields, then two line lists. details1 lists the bought
 * products with their review state and selling store. details2 lists redeemable items with their
 * pickup status. Money comes both as text (orderPrice, productPrice) and as a double
 * (priceNoPoints), and points as longs, so the text forms need parsing before any arithmetic with
 * the numeric ones.
 */
package com.obrerio.hyc.bean.shop;

import java.util.List;

/**
 * One shop order with its lines (onlineShop/order/onlineShopOrderDetails).
 * orderPrice is the amount paid as text; priceNoPoints is the price before points.
 */
public class ShopOrderDetail {

    private String orderCode;
    private String orderDate;
    private String orderPrice;
    private String orderStatus;
    private String paymentMode;
    /**
     * verifyCode is on this detail but not on the order-list entries, so it is known only after
     * the detail is loaded.
     */
    private String verifyCode;
    /**
     * Points used and points earned are longs and read 0 when never filled.
     */
    private long usePoints;
    private long gotPoints;
    /**
     * A double, unlike orderPrice. A decimal such as 19.9 is not exact in binary, so format it
     * before showing it.
     */
    private double priceNoPoints;
    /**
     * Both lists stay null when never filled, so check them before iterating.
     */
    private List<Details1Bean> details1;
    private List<Details2Bean> details2;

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

    public String getVerifyCode() {
        return verifyCode;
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

    public List<Details1Bean> getDetails1() {
        return details1;
    }

    public List<Details2Bean> getDetails2() {
        return details2;
    }

    /**
     * One ordered product. isAddtional "1" means a follow-up review exists; reviewed is "true" once rated.
     */
    public static class Details1Bean {

        private String productCode;
        private String productName;
        private String productNumber;
        /**
         * Quantity and price are text, like the order-level price.
         */
        private String productPrice;
        /**
         * Compare it as text with "1", calling equals on the constant so that a null field does
         * not throw.
         */
        private String isAddtional;
        /**
         * Compared as text with "true", not parsed as a boolean.
         */
        private String reviewed;
        private StoreBean store;

        public String getProductCode() {
            return productCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductNumber() {
            return productNumber;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getIsAddtional() {
            return isAddtional;
        }

        public String getReviewed() {
            return reviewed;
        }

        public StoreBean getStore() {
            return store;
        }

        /**
         * The store that sells the product.
         */
        public static class StoreBean {

            private String storeCode;
            private String storeName;

            public String getStoreCode() {
                return storeCode;
            }

            public String getStoreName() {
                return storeName;
            }
        }
    }

    /**
     * One redeemable item; productStatus PICKUP_COMPLETE means redeemed.
     */
    public static class Details2Bean {

        private String productCode;
        private String productName;
        /**
         * Compared as text with PICKUP_COMPLETE.
         */
        private String productStatus;

        public String getProductCode() {
            return productCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductStatus() {
            return productStatus;
        }
    }
}
