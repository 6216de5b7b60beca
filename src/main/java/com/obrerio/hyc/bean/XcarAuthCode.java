package com.obrerio.hyc.bean;

/**
 * XCar sign-on data handed to the expert-ask page.
 */
public class XcarAuthCode {

    private String uid;
    private String username;
    private String authcode;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAuthcode() {
        return authcode;
    }
}
