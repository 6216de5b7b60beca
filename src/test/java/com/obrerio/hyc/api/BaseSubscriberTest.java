/*
 * Feeds BaseSubscriber's Throwable onError with built Retrofit HttpExceptions and a plain
 * IOException, then checks the ApiException the subscriber passes to its own onError override. One
 * anonymous subscriber serves every test and stores each result in a field, so each assertion
 * reads the exception from the call just before it.
 */
package com.obrerio.hyc.api;

import static org.junit.Assert.assertEquals;

import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;

import org.junit.Test;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * How BaseSubscriber turns a failed call into the ApiException that every screen reads.
 */
public class BaseSubscriberTest {

    /**
     * Each onError call overwrites this field; it is null until the first call.
     */
    private ApiException caught;

    /**
     * Only the ApiException onError and onNext are overridden, so the tests' calls with a
     * Throwable go through BaseSubscriber's own conversion before reaching the override.
     */
    private final BaseSubscriber<Object> subscriber = new BaseSubscriber<Object>() {
        @Override
        protected void onError(ApiException e) {
            caught = e;
        }

        @Override
        public void onNext(Object o) {
        }
    };

    /**
     * Builds the exception Retrofit raises for a failed reply, with the given status and a body
     * typed as JSON whatever the text is, so the subscriber parses the body as a server reply.
     */
    private static HttpException http(int code, String body) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    @Test
    public void unauthorisedAsksForLoginAgain() {
        subscriber.onError(http(401, "{\"error\":\"invalid_token\",\"message\":\"token expired\"}"));
        assertEquals("登录失效，请重新登录", caught.getMessage());

        // A body that does not parse still yields the login message, so the 401 case must not
        // depend on reading the JSON.
        subscriber.onError(http(401, "not json"));
        assertEquals("登录失效，请重新登录", caught.getMessage());
    }

    @Test
    public void badClientCredentialsKeepTheServersText() {
        // This 401 keeps the server's message because its error is invalid_client, unlike
        // invalid_token above, so the error field must be checked before the login text is chosen.
        subscriber.onError(http(401, "{\"error\":\"invalid_client\",\"message\":\"Bad Client Credentials\"}"));
        assertEquals("Bad Client Credentials", caught.getMessage());
    }

    @Test
    public void otherHttpErrorsShowTheServersMessageAndType() {
        subscriber.onError(http(400, "{\"success\":false,\"type\":\"5502\",\"message\":\"手机号或密码错误\"}"));
        assertEquals("手机号或密码错误", caught.getMessage());
        assertEquals("5502", caught.getType());
    }

    @Test
    public void noNetworkIsTheRetryableType() {
        // An IOException carries no HTTP status; the expected type is 1000, which the test name
        // calls the retryable type.
        subscriber.onError(new IOException("connect failed"));
        assertEquals("1000", caught.getType());
    }
}
