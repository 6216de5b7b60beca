package com.obrerio.hyc.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * One WeChat pay request, built with {@link Builder} and sent by {@link WechatPayAPI#sendPayReq}.
 */
public class WechatPayReq {

    /** Fixed package value of the WeChat app-pay interface, used when none is given. */
    private static final String DEFAULT_PACKAGE_VALUE = "Sign=WXPay";

    private Activity activity;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;
    private OnWechatPayListener onWechatPayListener;

    private WechatPayReq() {
    }

    public void setOnWechatPayListener(OnWechatPayListener onWechatPayListener) {
        this.onWechatPayListener = onWechatPayListener;
    }

    OnWechatPayListener getOnWechatPayListener() {
        return onWechatPayListener;
    }

    Activity getActivity() {
        return activity;
    }

    String getAppId() {
        return appId;
    }

    /**
     * The SDK request carrying these values; a null package value becomes "Sign=WXPay".
     */
    PayReq toPayReq() {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue == null ? DEFAULT_PACKAGE_VALUE : packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        return req;
    }

    /**
     * Result of a WeChat payment. errCode is the SDK's: 0 paid, -1 failed, -2 cancelled.
     */
    public interface OnWechatPayListener {
        void onPaySuccess(int errCode);

        void onPayFailure(int errCode);
    }

    /**
     * Chained setters for a {@link WechatPayReq}.
     */
    public static class Builder {

        private final WechatPayReq req = new WechatPayReq();

        /** The activity that starts the payment. */
        public Builder with(Activity activity) {
            req.activity = activity;
            return this;
        }

        public Builder setAppId(String appId) {
            req.appId = appId;
            return this;
        }

        public Builder setPartnerId(String partnerId) {
            req.partnerId = partnerId;
            return this;
        }

        public Builder setPrepayId(String prepayId) {
            req.prepayId = prepayId;
            return this;
        }

        public Builder setPackageValue(String packageValue) {
            req.packageValue = packageValue;
            return this;
        }

        public Builder setNonceStr(String nonceStr) {
            req.nonceStr = nonceStr;
            return this;
        }

        public Builder setTimeStamp(String timeStamp) {
            req.timeStamp = timeStamp;
            return this;
        }

        public Builder setSign(String sign) {
            req.sign = sign;
            return this;
        }

        public WechatPayReq create() {
            return req;
        }
    }
}
