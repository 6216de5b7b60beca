/*
 * Response wrapping the list of past policies; each entry gives the policy number, company, type
 * name and three dates, all as strings.
 */
package com.obrerio.hyc.bean;

import java.util.List;

/**
 * The user's past insurance policies.
 */
public class InsuranceHistoryResponse {

    /**
     * Stays null unless the parsed response sets it, so check it before iterating.
     */
    private List<InsuranceHistoryListBean> insuranceHistoryList;

    public List<InsuranceHistoryListBean> getInsuranceHistoryList() {
        return insuranceHistoryList;
    }

    public static class InsuranceHistoryListBean {

        private String insuranceNo;
        private String insuranceCompanyName;
        private String insuranceTypeName;
        /**
         * All three dates are raw strings; any ordering or formatting is left to the caller.
         */
        private String beginDate;
        private String endDate;
        private String createDate;

        public String getInsuranceNo() {
            return insuranceNo;
        }

        public String getInsuranceCompanyName() {
            return insuranceCompanyName;
        }

        public String getInsuranceTypeName() {
            return insuranceTypeName;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
