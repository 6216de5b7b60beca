package com.obrerio.hyc.bean;

/**
 * Favourite state of an item. success is "true" when the user has collected it; isApproved
 * "false" makes the screens hide collecting and sharing. Both are strings.
 */
public class IsCollection {

    private String success;
    private String isApproved;

    public String getSuccess() {
        return success;
    }

    public String getIsApproved() {
        return isApproved;
    }
}
