/*
 * Keeps the signed-in user's state in the GHApplication.userconfig preferences. The token and the
 * user info are stored as Gson JSON strings under their own keys, and the unread count as an int.
 * The car list, pbId, points and sign-in flag live inside the stored user JSON, so their setters
 * parse it into a JsonObject, change one key and write the object back whole. Every write uses
 * commit(), so it reaches disk before the method returns.
 */
package com.obrerio.hyc.common;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.obrerio.hyc.app.GHApplication;
import com.obrerio.hyc.bean.PointsInfo;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录用户的本地数据：token、用户信息、车辆列表和未读消息数，以 JSON 存在 GHApplication.userconfig。
 */
public class UserInfoSharedPreferences {

    private static final String TOKEN = "token_info";
    private static final String USER = "user_info";
    private static final String UNREAD_MAIL = "unread_mail";
    /**
     * 用户信息里车辆列表的 JSON 字段名。
     */
    private static final String CARS = "mycarTypes";

    /**
     * One Gson instance shared by every static method here.
     */
    private static final Gson gson = new Gson();

    /**
     * Reads the application's static field on each call, so it must be set before any method here
     * runs, or the call fails with NullPointerException.
     */
    private static SharedPreferences prefs() {
        return GHApplication.userconfig;
    }

    /**
     * 保存 token。服务端的 expires_in 是有效秒数，这里换算成到期时刻（毫秒），调用方都拿它和
     * System.currentTimeMillis() 比较。
     */
    public static void setTokenInfo(TokenInfo tokenInfo) {
        // Changes the given object in place: expires_in 7200 at time T becomes T + 7,200,000 ms.
        // Passing an already converted object again would convert it a second time.
        tokenInfo.setExpires_in(System.currentTimeMillis() + tokenInfo.getExpires_in() * 1000L);
        prefs().edit().putString(TOKEN, gson.toJson(tokenInfo)).commit();
    }

    /**
     * 未登录时返回空 token（到期时刻为 0）。
     */
    public static TokenInfo getTokenInfo() {
        String json = prefs().getString(TOKEN, null);
        // With no stored token, a new TokenInfo is returned, so callers never get null here.
        return json == null ? new TokenInfo() : gson.fromJson(json, TokenInfo.class);
    }

    public static String getAccessToken() {
        return getTokenInfo().getAccess_token();
    }

    public static void setUser(UserInfo userInfo) {
        prefs().edit().putString(USER, gson.toJson(userInfo)).commit();
    }

    /**
     * 未登录时返回空的用户信息。
     */
    public static UserInfo getUserInfo() {
        String json = prefs().getString(USER, null);
        return json == null ? new UserInfo() : gson.fromJson(json, UserInfo.class);
    }

    public static String getUserPhone() {
        return getUserInfo().getPhoneNumber();
    }

    /**
     * 有 token 且有用户信息即为已登录。
     */
    public static boolean isLogin() {
        // Both must be non-empty: a token without a stored phone number, or a phone number without
        // a token, counts as signed out. Token expiry is not checked here.
        return !TextUtils.isEmpty(getTokenInfo().getAccess_token()) && !TextUtils.isEmpty(getUserPhone());
    }

    public static List<UserInfo.MycarType> getMyCarList() {
        // Reads the raw JSON tree, so a missing or JSON-null key gives an empty list instead of
        // null.
        JsonElement cars = userJson().get(CARS);
        if (cars == null || cars.isJsonNull()) {
            return new ArrayList<>();
        }
        // The TypeToken carries the element type, so Gson builds MycarType objects rather than
        // generic maps.
        return gson.fromJson(cars, new TypeToken<List<UserInfo.MycarType>>() {
        }.getType());
    }

    /**
     * 用新取到的用户信息里的车辆列表替换本地的。
     */
    public static void setCarList(UserInfo userInfo) {
        // Editing the stored JSON tree, rather than a UserInfo object, keeps every other stored
        // key unchanged.
        JsonObject user = userJson();
        // Gson leaves null fields out by default, so a userInfo without cars stores JSON null
        // here, which getMyCarList then reads as an empty list.
        user.add(CARS, gson.toJsonTree(userInfo).getAsJsonObject().get(CARS));
        saveUserJson(user);
    }

    public static void deleteMyCar(UserInfo.MycarType mycarType) {
        JsonObject user = userJson();
        // A missing or non-array value counts as empty, so an empty array is saved.
        JsonArray cars = user.has(CARS) && user.get(CARS).isJsonArray() ? user.getAsJsonArray(CARS) : new JsonArray();
        JsonArray left = new JsonArray();
        for (JsonElement car : cars) {
            JsonElement code = car.getAsJsonObject().get("mycarTypeCode");
            // Keeps entries whose code differs or is absent. Every entry matching the code is
            // dropped, so duplicates all go at once.
            if (code == null || !code.getAsString().equals(mycarType.getMycarTypeCode())) {
                left.add(car);
            }
        }
        user.add(CARS, left);
        saveUserJson(user);
    }

    public static void setpbId(String pbId) {
        JsonObject user = userJson();
        user.addProperty("pbId", pbId);
        saveUserJson(user);
    }

    /**
     * 签到后更新本地用户的积分和签到状态。
     */
    public static void setPointsInfo(PointsInfo pointsInfo) {
        JsonObject user = userJson();
        // Stored as a string; for example, 120 becomes "120".
        user.addProperty("points", String.valueOf(pointsInfo.getUserPoints()));
        // Only ever sets the flag to 1; a false isSignIn leaves the stored value unchanged.
        if (pointsInfo.isSignIn()) {
            user.addProperty("isSignIn", 1);
        }
        saveUserJson(user);
    }

    public static int getUnReadMail() {
        return prefs().getInt(UNREAD_MAIL, 0);
    }

    public static void setUnReadMail(int count) {
        prefs().edit().putInt(UNREAD_MAIL, count).commit();
    }

    /**
     * 退出登录：清除 token、用户信息、车辆和未读数。
     */
    public static void clearUserData() {
        // clear() empties the whole userconfig file, including any keys other than the four
        // defined here.
        prefs().edit().clear().commit();
    }

    private static JsonObject userJson() {
        String json = prefs().getString(USER, null);
        // With no stored user, an empty object is returned, so the setters start fresh. Stored
        // text that is not a JSON object makes getAsJsonObject throw.
        return json == null ? new JsonObject() : new JsonParser().parse(json).getAsJsonObject();
    }

    private static void saveUserJson(JsonObject user) {
        prefs().edit().putString(USER, user.toString()).commit();
    }
}
