package com.obrerio.hyc.bean;

/**
 * Reply of the XCar login page call: the address of the page to open.
 */
public class XcarLoginInfo {

    private String url;

    public String getUrl() {
        return url;
    }
}
