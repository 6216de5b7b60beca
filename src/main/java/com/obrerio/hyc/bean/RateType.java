/*
 * Holds the list of rating aspects from the reply, each as a code and display-name pair; the class
 * only stores values, and the list stays null if the reply omits it.
 */
package com.obrerio.hyc.bean;

import java.util.List;

/**
 * The aspects a store is rated on.
 */
public class RateType {

    private List<RateTypesBean> rateTypes;

    public List<RateTypesBean> getRateTypes() {
        return rateTypes;
    }

    public static class RateTypesBean {

        private String rateTypeCode;
        private String rateTypeName;

        public String getRateTypeCode() {
            return rateTypeCode;
        }

        public String getRateTypeName() {
            return rateTypeName;
        }
    }
}
