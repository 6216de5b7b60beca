/*
 * Runs a payment for an order and reports whether the server saw it as paid. startPay gets a
 * signed payment payload from the server, refreshing the access token first if it has expired.
 * callPayAPI then hands that payload to the SDK that matches currentPayType. Each SDK reports back
 * as a Message on the shared PayHandler, and a success from the SDK makes payResult ask the server
 * for the order's status. That status comes back as PAY_RESULT_FLAG, which calls OnPayResult and,
 * when the order is "PAID", opens PaySuccessActivity. The handler and current order code are
 * static, so every instance of every subclass shares them.
 */
package com.obrerio.hyc.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.bean.AlipayInfo;
import com.obrerio.hyc.bean.AlipayResult;
import com.obrerio.hyc.bean.PayResult;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.PaySuccessActivity;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.wxapi.WechatPayAPI;
import com.obrerio.hyc.wxapi.WechatPayInfo;
import com.obrerio.hyc.wxapi.WechatPayReq;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.gson.Gson;
import com.unionpay.UPPayAssistEx;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Implements UnifyPayListener, but onResult is empty: after a plugin request for Alipay, the
 * outcome is learned by querying the server in onResume.
 */
public abstract class BasePayActivity extends BaseActivity implements UnifyPayListener {
    private Context mContext;
    /**
     * Shared by all instances: each onCreate replaces it, and onDestroy clears it only when
     * isOwnedBy shows the destroyed activity created the current one.
     */
    private static PayHandler mHandler;
    /**
     * True from onCreate until onDestroy; callPayAPI and the Alipay worker thread check it so
     * nothing starts or posts after destruction.
     */
    private boolean isRunning;
    /**
     * Set by startPay, replaced in callPayAPI by the order code the server returns, read when an
     * SDK result arrives, and reset to empty at the end of payResult.
     */
    private static String currentOrderId = "";
    protected String currentPayType = PAY_TYPE_ALIPAY;
    /**
     * Picks the UnifyPayPlugin branch or the direct SDK branch in callPayAPI; fixed when the
     * instance is constructed.
     */
    private final boolean usingPPPay = GHApi.USING_PPPAY_SDK;
    /**
     * Passed as the mode argument to UPPayAssistEx.startPay in both branches of callPayAPI.
     */
    private final String mUnionPayMode = GHApi.USING_PRODUCT_SERVER ? "00" : "00";//正式环境

    /**
     * Set once a request goes through UnifyPayPlugin; onResume clears it so the server is queried
     * only once per request.
     */
    private boolean PPPayRequestSend = false;
    /**
     * Message what-codes for PayHandler, each with its own obj type: a Map for ALI, an Intent or
     * null for UNION, an Integer for WECHAT, and an AlipayResult for PAY_RESULT_FLAG.
     */
    protected static final int SDK_PAY_FLAG_ALI = 1;
    protected static final int SDK_PAY_FLAG_UNION = 2;
    protected static final int SDK_PAY_FLAG_WECHAT = 3;
    protected static final String PAY_TYPE_ALIPAY = "alipay";
    protected static final String PAY_TYPE_WECHAT = "wechat";
    protected static final String PAY_TYPE_UNIONPAY = "unionpay";
    protected static final String PAY_TYPE_INSTOREPAY = "instorepay";

    protected static final int PAY_RESULT_FLAG = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The handler and context are set before super.onCreate, so they exist before anything the
        // base class starts from onCreate; the no-argument Handler binds to this thread's looper.
        isRunning = true;
        mHandler = new PayHandler();
        mContext = getActivity();
        super.onCreate(savedInstanceState);
    }

    /**
     *
     * @param orderCode
     * @param payType "alipay" , "wechat" , "unionpay" , "instorepay"
     */
    protected void startPay(final String orderCode , final String payType){
        // A null or empty payType returns before any field changes, so the previous order code and
        // pay type stay as they were.
        if(TextUtils.isEmpty(payType)){
            CustomDialog.showHintDialog(mContext , "请选择支付方式！");
            return;
        }
        currentOrderId = orderCode;
        currentPayType = payType;


        //is TokenInfo valid
        final TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        final Long expired_in = tokenInfo.getExpires_in();
        // expires_in is compared with the wall clock, so it is treated as an absolute expiry time
        // in milliseconds. A value still in the future sends the request directly; a value now or
        // in the past takes the refresh branch.
        if(expired_in > System.currentTimeMillis()){
            showLoadingDialog("");
            // The access token goes in as a "Bearer " header value along with the order code and
            // pay type; the AlipayInfo returned carries the payload for every pay type, not only
            // Alipay.
            addSubscrebe(GHApi.getInstance(getActivity())
                    .getAlipayInfo("Bearer " + tokenInfo.getAccess_token() , orderCode , payType)
                    .subscribe(new BaseSubscriber<AlipayInfo>(){

                        @Override
                        protected void onError(ApiException ex) {
                            dismissLoadingDialog();
                            CustomDialog.showHintDialog(mContext , ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(AlipayInfo alipayInfo) {
                            // The loading dialog is dismissed in onCompleted or onError, not here,
                            // so it stays up while callPayAPI queues the SDK call.
                            callPayAPI(alipayInfo);
                        }
                    }));
        }
        else {
            showLoadingDialog("");
            // Refreshes the token, then requests the pay info with the new access token; a failure
            // in either step reaches the single onError below.
            addSubscrebe(GHApi.getInstance(getActivity())
                    .refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<AlipayInfo>>() {
                        @Override
                        public Observable<AlipayInfo> call(TokenInfo newTokenInfo) {
                            // The refreshed token is stored before the second request, so later
                            // calls find it valid and skip another refresh.
                            UserInfoSharedPreferences.setTokenInfo(newTokenInfo);

                            return GHApi.getInstance(getActivity())
                                    .getAlipayInfo("Bearer " + newTokenInfo.getAccess_token(), orderCode, payType);
                        }
                    })
                    .subscribe(new BaseSubscriber<AlipayInfo>() {

                        @Override
                        protected void onError(ApiException ex) {
                            dismissLoadingDialog();
                            CustomDialog.showHintDialog(mContext, ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(AlipayInfo alipayInfo) {
                            callPayAPI(alipayInfo);
                        }
                    }));
        }
    }

    /**
     * The SDK call is wrapped in a Runnable and posted to mHandler, so it runs on the handler's
     * looper thread after startPay's callback returns.
     */
    private void callPayAPI(final AlipayInfo alipayInfo){
        if(!isRunning) {
            return;
        }
        // Later result queries use the server's order code instead of the one the caller passed
        // in.
        currentOrderId = alipayInfo.getOrderCode();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String paySign = alipayInfo.getPaysign();
                // An empty paySign produces a status other than "PAID", so PayHandler shows the
                // failure dialog.
                if(TextUtils.isEmpty(paySign)){
                    AlipayResult alipayResult = new AlipayResult();
                    alipayResult.setOrderCode(alipayInfo.getOrderCode());
                    alipayResult.setPayStatus("paySign error!");
                    mHandler.obtainMessage(PAY_RESULT_FLAG , alipayResult).sendToTarget();
                }
                else if(TextUtils.equals("allpoints" , paySign)){
                    AlipayResult alipayResult = new AlipayResult();
                    alipayResult.setOrderCode(alipayInfo.getOrderCode());
                    alipayResult.setPayStatus("PAID");
                    mHandler.obtainMessage(PAY_RESULT_FLAG , alipayResult).sendToTarget();
                }
                else if(usingPPPay){
                    switch (currentPayType) {
                        case BasePayActivity.PAY_TYPE_ALIPAY:
                        {
                            UnifyPayRequest payRequest = new UnifyPayRequest();
                            payRequest.payChannel = "02";
                            payRequest.payData = paySign;

                            // The listener is registered before sendPayRequest so plugin callbacks
                            // reach onResult.
                            UnifyPayPlugin.getInstance(BasePayActivity.this).setListener(BasePayActivity.this);
                            UnifyPayPlugin.getInstance(BasePayActivity.this).sendPayRequest(payRequest);
                            // For Alipay, onResume sees this flag when the activity comes back to
                            // the foreground and queries the server.
                            PPPayRequestSend = true;
                        }
                            break;
                        case BasePayActivity.PAY_TYPE_WECHAT:
                        {
                            UnifyPayRequest payRequest = new UnifyPayRequest();
                            payRequest.payChannel = "01";
                            payRequest.payData = paySign;

                            UnifyPayPlugin.getInstance(BasePayActivity.this).setListener(BasePayActivity.this);
                            UnifyPayPlugin.getInstance(BasePayActivity.this).sendPayRequest(payRequest);
                            PPPayRequestSend = true;
                            // In the plugin branch, the WeChat outcome still comes through
                            // WechatPayAPI's listener and is posted as SDK_PAY_FLAG_WECHAT, with
                            // the int code boxed as obj.
                            WechatPayReq.OnWechatPayListener listener = new WechatPayReq.OnWechatPayListener() {
                                @Override
                                public void onPaySuccess(int RESULT_CODE) {
                                    mHandler.obtainMessage(SDK_PAY_FLAG_WECHAT , RESULT_CODE).sendToTarget();
                                }

                                @Override
                                public void onPayFailure(int RESULT_CODE) {
                                    mHandler.obtainMessage(SDK_PAY_FLAG_WECHAT , RESULT_CODE).sendToTarget();
                                }
                            };
                            WechatPayAPI.getInstance().setOnWechatPayListener(listener);
                        }
                            break;
                        // In-store pay starts nothing and posts no message, so no result handling
                        // follows.
                        case BasePayActivity.PAY_TYPE_INSTOREPAY:
                            break;
                        case BasePayActivity.PAY_TYPE_UNIONPAY:
                            // The UnionPay control reports back through onActivityResult.
                            UPPayAssistEx.startPay(mContext , null , null , paySign , mUnionPayMode);
                            break;
                        default:
                            break;
                    }
                }
                else {
                    switch (currentPayType) {
                        case PAY_TYPE_ALIPAY:
                            // The handler is copied to a local before the thread starts, so the
                            // worker posts to this handler even if the static field is later
                            // replaced or set to null.
                            final PayHandler handler = mHandler;
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // payV2 blocks until the Alipay flow returns, which is why it
                                    // runs on a new Thread and not on the handler's thread.
                                    PayTask payTask = new PayTask(getActivity());
                                    Map<String, String> result = payTask.payV2(paySign, true);
                                    // If the activity was destroyed while payV2 blocked, the
                                    // result is dropped.
                                    if(isRunning) {
                                        handler.obtainMessage(SDK_PAY_FLAG_ALI, result).sendToTarget();
                                    }
                                }
                            };

                            new Thread(payRunnable).start();
                            break;
                        case PAY_TYPE_WECHAT:
                            Gson gson = new Gson();
                            // For WeChat, paySign is JSON that Gson maps into WechatPayInfo; its
                            // fields fill the request, and the package value is left null.
                            WechatPayInfo wechatPayInfo = gson.fromJson(paySign, WechatPayInfo.class);
                            WechatPayReq payReq = new WechatPayReq.Builder()
                                    .with(getActivity())
                                    .setAppId(wechatPayInfo.getAppid())
                                    .setPartnerId(wechatPayInfo.getPartnerid())
                                    .setPrepayId(wechatPayInfo.getPrepayid())
                                    .setPackageValue(null)
                                    .setNonceStr(wechatPayInfo.getNoncestr())
                                    .setTimeStamp(wechatPayInfo.getTimestamp())
                                    .setSign(wechatPayInfo.getSign())
                                    .create();
                            WechatPayReq.OnWechatPayListener listener = new WechatPayReq.OnWechatPayListener() {
                                @Override
                                public void onPaySuccess(int RESULT_CODE) {
                                    mHandler.obtainMessage(SDK_PAY_FLAG_WECHAT , RESULT_CODE).sendToTarget();
                                }

                                @Override
                                public void onPayFailure(int RESULT_CODE) {
                                    mHandler.obtainMessage(SDK_PAY_FLAG_WECHAT , RESULT_CODE).sendToTarget();
                                }
                            };
                            // The same listener goes on both the request and WechatPayAPI, so
                            // whichever path reports the outcome posts the same message.
                            payReq.setOnWechatPayListener(listener);
                            WechatPayAPI.getInstance().setOnWechatPayListener(listener);
                            // The app id from the payload is set on WechatPayAPI before the
                            // request is sent.
                            WechatPayAPI.getInstance().setAppId(wechatPayInfo.getAppid());
                            WechatPayAPI.getInstance().sendPayReq(payReq);
                            break;
                        case PAY_TYPE_INSTOREPAY:
                            break;
                        case PAY_TYPE_UNIONPAY:
                            UPPayAssistEx.startPay(mContext , null , null , paySign , mUnionPayMode);
                            break;
                        default:
                            break;
                    }
                }
            }
        };

        mHandler.post(runnable);
    }


    /**
     * 向服务端查询订单的支付结果
     */
    private void payResult(final String orderCode){
        //is TokenInfo valid
        final TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        final Long expired_in = tokenInfo.getExpires_in();
        if(expired_in > System.currentTimeMillis()){
            showLoadingDialog("");
            addSubscrebe(GHApi.getInstance(getActivity())
                    .getAlipayResult("Bearer " + tokenInfo.getAccess_token() , orderCode , currentPayType)
                    .subscribe(new BaseSubscriber<AlipayResult>(){

                        @Override
                        protected void onError(ApiException ex) {
                            dismissLoadingDialog();
                            CustomDialog.showHintDialog(mContext , ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(AlipayResult payResult) {
                            mHandler.obtainMessage(PAY_RESULT_FLAG , payResult).sendToTarget();
                        }
                    }));
        }
        else {
            showLoadingDialog("");
            addSubscrebe(GHApi.getInstance(getActivity())
                    .refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<AlipayResult>>() {
                        @Override
                        public Observable<AlipayResult> call(TokenInfo newTokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(newTokenInfo);

                            return GHApi.getInstance(getActivity())
                                    .getAlipayResult("Bearer " + newTokenInfo.getAccess_token(), orderCode , currentPayType);
                        }
                    })
                    .subscribe(new BaseSubscriber<AlipayResult>() {

                        @Override
                        protected void onError(ApiException ex) {
                            dismissLoadingDialog();
                            CustomDialog.showHintDialog(mContext, ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(AlipayResult payResult) {
                            mHandler.obtainMessage(PAY_RESULT_FLAG , payResult).sendToTarget();
                        }
                    }));
        }
        // Runs right after subscribing, before the response arrives; the query is unaffected
        // because it uses the orderCode parameter captured above.
        currentOrderId = "";
    }


    @Override
    protected void onDestroy() {
        // Cleared first so Alipay worker threads still running drop their results.
        isRunning = false;
        mContext = null;
        // removeCallbacksAndMessages(null) drops every pending message and Runnable, including a
        // queued callPayAPI call. The field is cleared only when this instance created the
        // handler, so a newer activity keeps its own.
        if(mHandler != null && mHandler.isOwnedBy(this)) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    /**
     * 处理银联手机支付控件返回的支付结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for any request code, but only when the current pay type is UnionPay; a null
        // Intent is passed on and ignored by the handler.
        if(PAY_TYPE_UNIONPAY.equals(currentPayType)){
            mHandler.obtainMessage(SDK_PAY_FLAG_UNION , data).sendToTarget();
        }
    }

    @Override
    public void onResult(String result, String errDesc) {
    }

    @Override
    protected void onResume() {
        // Example: with the plugin on, an Alipay request was sent, and the user returns to this
        // screen, so the flag is cleared and the server is asked about currentOrderId. WeChat
        // results arrive through the listener instead.
        if(usingPPPay && PPPayRequestSend && PAY_TYPE_ALIPAY.equals(currentPayType)){
            PPPayRequestSend = false;
            payResult(currentOrderId);
        }
        super.onResume();
    }

    @SuppressLint("HandlerLeak")
    private class PayHandler extends Handler {
        private static final String TAG = "PayHandler";
        PayHandler() {
        }

        private boolean isOwnedBy(BasePayActivity activity) {
            // Compares identity with the enclosing instance that created this handler.
            return activity == BasePayActivity.this;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Subclasses see each message first; returning true skips all built-in handling.
            if(BasePayActivity.this.dispatchMessage(msg)){
                return;
            }
            switch (msg.what) {
                case SDK_PAY_FLAG_ALI: {
                    // PayResult wraps the raw map that PayTask.payV2 returns.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payResult(currentOrderId);
                    } else {
                        CustomDialog.showHintDialog(mContext , "支付失败");
                    }
                    break;
                }
                case SDK_PAY_FLAG_UNION: {
                    Intent data = (Intent) msg.obj;
                    // With a null Intent or no extras, nothing is shown and no query is made.
                    if( data != null
                        && data.getExtras() != null){
                        // A missing "pay_result" defaults to "", which matches none of the cases
                        // and is shown as a failure.
                        String str = data.getExtras().getString("pay_result" , "");
                        if(str.equalsIgnoreCase("success")){
                            payResult(currentOrderId);
                        }
                        else if(str.equalsIgnoreCase("fail")){
                            CustomDialog.showHintDialog(mContext , "支付失败");
                        }
                        else if(str.equalsIgnoreCase("cancel")){
                            CustomDialog.showHintDialog(mContext , "支付取消");
                        }
                        else{
                            //不明交易状态，默认走支付失败
                            CustomDialog.showHintDialog(mContext , "支付失败");
                        }
                    }
                    break;
                }
                case SDK_PAY_FLAG_WECHAT:{
                    // obj is the boxed code posted by the WeChat listener; unboxing gives the
                    // value to switch on.
                    switch (((int)msg.obj)){
                        case 0://支付成功
                            payResult(currentOrderId);
                            break;
                        case -1://支付失败
                            CustomDialog.showHintDialog(mContext , "支付失败");
                            break;
                        case -2://支付取消
                            CustomDialog.showHintDialog(mContext , "支付取消");
                            break;
                        default:
                            CustomDialog.showHintDialog(mContext , "支付失败: errCode=" + ((int)msg.obj));
                            break;
                    }
                    break;
                }
                case PAY_RESULT_FLAG:{
                    AlipayResult payResult = (AlipayResult)msg.obj;
                    // Example: a status of "PAID" or "paid" counts as success, since the match
                    // ignores case. "paySign error!", a null status or a null obj all go to the
                    // failure branch.
                    if(payResult != null
                       && payResult.getPayStatus() != null
                       && payResult.getPayStatus().equalsIgnoreCase("PAID")){
                        // The subclass hook runs before PaySuccessActivity is started.
                        OnPayResult(true);
                        startActivity(PaySuccessActivity.class);
                    } else {
                        OnPayResult(false);
                        CustomDialog.showHintDialog(mContext , "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Returns this typed as BaseActivity, used as the Context for GHApi, PayTask and the WeChat
     * builder.
     */
    private BaseActivity getActivity(){
        return this;
    }

    /**
     * 支付结果回调
     * @param isPaySuccess 支付成功标志
     */
    protected void OnPayResult(boolean isPaySuccess){
        // Does nothing by default; subclasses override it to learn the server-confirmed outcome,
        // which is reported only from PAY_RESULT_FLAG.
        return;
    }


    /**
     * Returns false by default, so every message falls through to PayHandler's own cases.
     */
    protected boolean dispatchMessage(Message msg){
        return false;
    }


    /**
     * Sends a message carrying only what, with a null obj, after delayMls milliseconds, and
     * returns false if sending throws, such as when the static handler is null after onDestroy.
     * Use values other than the built-in flags, since an unconsumed message with a flag value
     * reaches the matching built-in case.
     */
    protected boolean sendEmptyMessageDelayed(final int what ,final long delayMls){
        try {
            Message messag = mHandler.obtainMessage();
            messag.what = what;
            return mHandler.sendMessageDelayed(messag ,delayMls);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
