/*
 * Response with the user's cards one level down: data holds couponList, and each entry is a card
 * with category names, balance and total amounts, validity dates and status.
 */
package com.obrerio.hyc.bean;

import java.util.List;

/**
 * The user's prepaid and discount cards.
 */
public class MyCard {

    /**
     * The list sits under data, so reading it takes getData().getCouponList(), and either step can
     * return null if its key is absent.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CouponListBean> couponList;

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public static class CouponListBean {

            private String cardExtNum;
            private String cardBigCateoryName;
            private String cardSmallCateoryName;
            /**
             * Balance and total are strings; parse them before comparing or subtracting.
             */
            private String balanceAmount;
            private String totalAmount;
            private String beginDate;
            private String endDate;
            /**
             * status is kept as text; this class interprets none of its values.
             */
            private String status;

            public String getCardExtNum() {
                return cardExtNum;
            }

            public String getCardBigCateoryName() {
                return cardBigCateoryName;
            }

            public String getCardSmallCateoryName() {
                return cardSmallCateoryName;
            }

            public String getBalanceAmount() {
                return balanceAmount;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
