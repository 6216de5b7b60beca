package com.obrerio.hyc.wxapi;

/**
 * The WeChat pay sign the server returns from order/pay, parsed from its JSON text. Its fields
 * fill a {@link WechatPayReq}; the package value is not read.
 */
public class WechatPayInfo {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
