/*
 * Turns every Rx error into one ApiException and hands it to the subclass's abstract
 * onError(ApiException), so subclasses implement only onNext and that method. HTTP errors take
 * their category from the status code and the JSON error body; other failures get fixed
 * categories.
 */
package com.obrerio.hyc.api.subscriber;

import com.google.gson.JsonParseException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrerio.hyc.api.exception.ApiException;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 所有请求的订阅者基类：把任何错误转换成 ApiException 交给 onError(ApiException)。
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    /**
     * 登录失效时的提示，各界面据此跳转登录页。
     */
    public static final String TOKEN_INVALID = "登录失效，请重新登录";
    /**
     * 网络不通或超时的错误类别，可以重试。
     */
    public static final String TYPE_NETWORK = "1000";

    protected abstract void onError(ApiException e);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Overrides Rx's onError so subclasses never see a raw Throwable.
        onError(toApiException(e));
    }

    private static ApiException toApiException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            String type = String.valueOf(http.code());
            String message = null;
            try {
                // Any failure here, whether a null body or non-JSON text, is swallowed and leaves
                // type as the status code and message null.
                JsonObject body = new JsonParser().parse(http.response().errorBody().string()).getAsJsonObject();
                if (body.has("type")) {
                    type = body.get("type").getAsString();
                }
                // message takes precedence over error_description when both are present.
                if (body.has("message")) {
                    message = body.get("message").getAsString();
                } else if (body.has("error_description")) {
                    message = body.get("error_description").getAsString();
                }
            } catch (Exception ignored) {
                // 错误体不是 JSON 时用默认提示
            }
            // 401 是 token 无效、过期或被拒
            if (http.code() == 401 && (message == null || !message.contains("Bad Client Credentials"))) {
                // Example: a 401 with no body becomes TOKEN_INVALID, but a 401 whose message
                // contains "Bad Client Credentials" keeps that message.
                message = TOKEN_INVALID;
            }
            if (message == null) {
                // Example: a 500 with an HTML body ends up with type "500" and this default text
                // containing 500.
                message = "服务器错误（" + http.code() + "）";
            }
            return new ApiException(e, type, message);
        }
        if (e instanceof JsonParseException) {
            return new ApiException(e, "1001", "数据解析错误");
        }
        if (e instanceof IOException) {
            return new ApiException(e, TYPE_NETWORK, "网络连接失败，请检查网络");
        }
        return new ApiException(e, "1002", e.getMessage() == null ? "未知错误" : e.getMessage());
    }
}
