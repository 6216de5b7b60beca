package com.obrerio.hyc.bean;

/**
 * Result of binding the user to a member id. success is the string "true" or "false".
 */
public class BindUserResult {

    private String success;
    private DataBean data;

    public String getSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String pbId;

        public String getPbId() {
            return pbId;
        }
    }
}
