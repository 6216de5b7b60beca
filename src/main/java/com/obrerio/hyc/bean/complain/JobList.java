package com.obrerio.hyc.bean.complain;

/**
 * One job done in an after-sales (DBM) order. The server spells the text key describtion.
 */
public class JobList {

    private String code;
    private String describtion;

    public String getCode() {
        return code;
    }

    public String getDescribtion() {
        return describtion;
    }
}
