package com.obrerio.hyc.bean;

import java.io.Serializable;

/**
 * Plain result of a call that returns no data of its own: a success flag, a message shown on
 * failure, the server time (used to sign SMS requests) and a code (e.g. the code of a new car).
 * Several *Res beans extend it.
 */
public class BaseResponse implements Serializable {

    private boolean success;
    private String message;
    private String requestTime;
    private String code;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
