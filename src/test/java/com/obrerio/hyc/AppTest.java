package com.obrerio.hyc;

import com.google.gson.Gson;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.server.Backend;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Base of the tests that drive the app: the shared back-end replacement, reset to its seed, and a
 * fresh local state (logged out, the guide already seen).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The seed user, with two cars (one bound). */
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "abc12345";

    protected Backend server;

    @Before
    public void resetApp() {
        server = Backend.shared();
        server.reset();
        Ui.acceptTaps();
        UserInfoSharedPreferences.clearUserData();
        SysConfigSharedPreferences.setShowGuide(false);
    }

    /**
     * Logs the seed user in without the login screen (AccountTest drives that screen): gets a token
     * from the server and the profile, and stores both as the login screen does.
     */
    protected void login() {
        login(PHONE, PASSWORD);
    }

    protected void login(String phone, String password) {
        try {
            OkHttpClient http = new OkHttpClient();
            String token = http.newCall(new Request.Builder().url(server.address() + "/rest/oauth/token")
                    .post(new FormBody.Builder().add("username", phone).add("password", password)
                            .add("grant_type", "password").add("client_secret", "secret").add("client_id", "mobile_android").build())
                    .build()).execute().body().string();
            TokenInfo tokenInfo = new Gson().fromJson(token, TokenInfo.class);
            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
            String user = http.newCall(new Request.Builder().url(server.address() + Backend.P + "/users/userinfo")
                    .header("Authorization", "Bearer " + tokenInfo.getAccess_token()).build()).execute().body().string();
            UserInfoSharedPreferences.setUser(new Gson().fromJson(user, UserInfo.class));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** What the server answers the logged-in user for a GET of the path under P (e.g. "/users/userinfo"). */
    protected com.google.gson.JsonObject get(String pathAndQuery) {
        try {
            String body = new OkHttpClient().newCall(new Request.Builder().url(server.address() + Backend.P + pathAndQuery)
                    .header("Authorization", "Bearer " + UserInfoSharedPreferences.getTokenInfo().getAccess_token())
                    .build()).execute().body().string();
            return com.google.gson.JsonParser.parseString(body).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
