/*
 * Checks under Robolectric that UserInfoSharedPreferences turns the expires_in seconds of a parsed
 * TokenInfo into an absolute epoch time in milliseconds. It also checks that clearing the user
 * data leaves an already expired token and a logged-out state.
 */
package com.obrerio.hyc.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obrerio.hyc.bean.TokenInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The token's lifetime in seconds, as the server sends it, is stored as the moment it ends in ms.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoSharedPreferencesTest {

    /**
     * Parses the token with Gson, so expires_in holds the raw seconds as the server would send
     * them.
     */
    private static TokenInfo token(long expiresInSeconds) {
        return new Gson().fromJson("{\"access_token\":\"a\",\"refresh_token\":\"r\",\"expires_in\":" + expiresInSeconds + "}", TokenInfo.class);
    }

    @Test
    public void expiryIsStoredAsAnAbsoluteTime() {
        long before = System.currentTimeMillis();
        UserInfoSharedPreferences.setTokenInfo(token(3600));
        long expiry = UserInfoSharedPreferences.getTokenInfo().getExpires_in();
        // The stored expiry must fall between the clock read before the call plus 3,600,000 ms and
        // the clock read after it plus the same amount; for 3600 s that brackets the save.
        assertTrue(expiry >= before + 3600_000L && expiry <= System.currentTimeMillis() + 3600_000L);
    }

    @Test
    public void loggedOutHasAnExpiredEmptyToken() {
        UserInfoSharedPreferences.clearUserData();
        // getTokenInfo still returns an object after clearing, and its expiry must not be in the
        // future.
        assertFalse(UserInfoSharedPreferences.getTokenInfo().getExpires_in() > System.currentTimeMillis());
        assertFalse(UserInfoSharedPreferences.isLogin());
    }
}
