package com.obrerio.hyc.bean;

/**
 * An uploaded insurance photo; code refers to it in the later request.
 */
public class InsuranceImage {

    private String code;

    public String getCode() {
        return code;
    }
}
