/*
 * Holds an evaluation of an order: a phone number, the order code, a free-text comment and a list
 * of per-category scores. Each score is a RateTypeBean that pairs a rate type code with its score.
 */
package com.obrerio.hyc.bean.evaluate;

import java.util.List;

public class EvaluateInfo {
    /**
     * comment : 评价内容
     * orderCode : 订单编号
     * phoneNumber : 电话号码
     */

    private String phoneNumber;
    private String orderCode;
    private String comment;
    /**
     * getRateType returns this same list object, and setRateType keeps the caller's list, so a
     * change made on either side shows on both. The list stays null until it is set.
     */
    private List<RateTypeBean> rateType;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<RateTypeBean> getRateType() {
        return rateType;
    }

    public void setRateType(List<RateTypeBean> rateType) {
        this.rateType = rateType;
    }

    public static class RateTypeBean {
        private String ratetypeCode;
        /**
         * The score is kept as a String, so any number a caller puts here is neither parsed nor
         * range-checked.
         */
        private String ratetypeScore;

        public String getRatetypeCode() {
            return ratetypeCode;
        }

        public void setRatetypeCode(String ratetypeCode) {
            this.ratetypeCode = ratetypeCode;
        }

        public String getRatetypeScore() {
            return ratetypeScore;
        }

        public void setRatetypeScore(String ratetypeScore) {
            this.ratetypeScore = ratetypeScore;
        }
    }
}
