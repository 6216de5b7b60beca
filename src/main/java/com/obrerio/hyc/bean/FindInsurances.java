/*
 * Response listing insurance companies, each with a code and a name.
 */
package com.obrerio.hyc.bean;

import java.util.List;

/**
 * The insurance companies to pick from.
 */
public class FindInsurances {

    private List<InsuranceCompanysBean> insuranceCompanys;

    public List<InsuranceCompanysBean> getInsuranceCompanys() {
        return insuranceCompanys;
    }

    public static class InsuranceCompanysBean {

        /**
         * Neither field has a setter, so both can only be filled reflectively, as when the
         * response is parsed.
         */
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
