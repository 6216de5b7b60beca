package com.obrerio.hyc.bean;

/**
 * OAuth token reply. Callers compare expires_in with System.currentTimeMillis(), so once stored it
 * holds the absolute expiry time in milliseconds.
 */
public class TokenInfo {

    private String access_token;
    private String refresh_token;
    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }
}
