/*
 * Referrer response holding code, recommend and employeeNo, plus a nested store that holds only
 * storeName.
 */
package com.obrerio.hyc.bean;

/**
 * The user's referrer. code is null while none is set.
 */
public class GetReferrer {

    private String code;
    private String recommend;
    private String employeeNo;
    /**
     * Reading the store's name is getStore().getStoreName(), so a missing store shows up as null
     * from getStore first.
     */
    private StoreBean store;

    public String getCode() {
        return code;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public StoreBean getStore() {
        return store;
    }

    public static class StoreBean {

        private String storeName;

        public String getStoreName() {
            return storeName;
        }
    }
}
