/*
 * Response holding the warranty list, with one entry per warranty giving its name, amount, and
 * date and mileage bounds.
 */
package com.obrerio.hyc.bean;

import java.util.List;

/**
 * The extended warranties of the user's car.
 */
public class DelayInsurance {

    private List<GuaranteesBean> guarantees;

    public List<GuaranteesBean> getGuarantees() {
        return guarantees;
    }

    public static class GuaranteesBean {

        private String guaranteeName;
        /**
         * The amount is kept as text; parse it before any arithmetic.
         */
        private String guaranteeSum;
        private String beginDate;
        private String endDate;
        /**
         * Start and end mileage are strings, so compare them only after parsing; compared as text,
         * "9000" sorts after "10000".
         */
        private String beginMiles;
        private String endMiles;

        public String getGuaranteeName() {
            return guaranteeName;
        }

        public String getGuaranteeSum() {
            return guaranteeSum;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getBeginMiles() {
            return beginMiles;
        }

        public String getEndMiles() {
            return endMiles;
        }
    }
}
