package com.obrerio.hyc.wxapi;

import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends WeChat pay requests through the WeChat OpenSDK. WeChat itself reports the outcome; when
 * the request cannot be handed to WeChat (no WeChat app, bad arguments) the listener gets
 * {@code onPayFailure(-1)} at once. Nothing here reports success on its own.
 */
public class WechatPayAPI {

    private static final String TAG = "WechatPayAPI";

    private static WechatPayAPI instance;

    private String appId;
    private WechatPayReq.OnWechatPayListener onWechatPayListener;

    private WechatPayAPI() {
    }

    public static synchronized WechatPayAPI getInstance() {
        if (instance == null) {
            instance = new WechatPayAPI();
        }
        return instance;
    }

    /** The WeChat app id to register; when unset the request's own app id is used. */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOnWechatPayListener(WechatPayReq.OnWechatPayListener onWechatPayListener) {
        this.onWechatPayListener = onWechatPayListener;
    }

    /**
     * Registers the app id and hands the request to WeChat. A request WeChat does not take is
     * reported as a failure.
     */
    public void sendPayReq(WechatPayReq req) {
        String id = appId != null ? appId : req.getAppId();
        boolean sent = false;
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(req.getActivity(), id);
            api.registerApp(id);
            sent = api.sendReq(req.toPayReq());
        } catch (Exception e) {
            Log.w(TAG, "WeChat pay request not sent", e);
        }
        if (!sent) {
            WechatPayReq.OnWechatPayListener listener =
                    onWechatPayListener != null ? onWechatPayListener : req.getOnWechatPayListener();
            if (listener != null) {
                listener.onPayFailure(BaseResp.ErrCode.ERR_COMM);
            }
        }
    }
}
