/*
 * Carries a network failure as a category string plus the user-facing message, keeping the
 * original Throwable as its cause.
 */
package com.obrerio.hyc.api.exception;

/**
 * 网络请求错误：type 是错误类别（服务端的错误码，或 "1000" 表示网络不通），message 用于提示用户。
 */
public class ApiException extends Exception {

    private final String type;

    public ApiException(Throwable cause, String type, String message) {
        super(message, cause);
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
