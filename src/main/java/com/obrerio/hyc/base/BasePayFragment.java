/*
 * Runs a payment for an order: it fetches a signed pay payload from the server, hands it to the
 * Alipay, UnionPay or WeChat SDK (directly or through UnifyPayPlugin), then asks the server for
 * the final status. startPay refreshes the access token first if it has expired, then passes the
 * payload to callPayAPI, which posts its work to PayHandler. SDK outcomes come back as handler
 * messages, through onActivityResult (UnionPay) or through onResume (plugin Alipay), and each
 * success path calls payResult. The server's reply becomes a PAY_RESULT_FLAG message, which shows
 * the success screen or a failure dialog. The static currentOrderId, currentPayType and
 * PPPayRequestSend carry state between these steps; subclasses hook in through OnPayResult and
 * dispatchMessage.
 */
package com.obrerio.hyc.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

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
import com.obrerio.hyc.view.MyDialog;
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
 * 支付基类
 */
public abstract class BasePayFragment extends BaseFragment implements UnifyPayListener {

    /**
     * Static, so every instance shares it. startPay sets it, callPayAPI overwrites it with the
     * server's order code, and payResult clears it after sending its query.
     */
    private static String currentOrderId = "";
    /**
     * Picks the SDK branch in callPayAPI and is sent as the type in the result query;
     * onActivityResult and onResume also test it.
     */
    protected String currentPayType = PAY_TYPE_ALIPAY;

    /**
     * Message codes for PayHandler, and each carries a different obj: the Alipay result Map, the
     * UnionPay result Intent, or a boxed Integer WeChat errCode.
     */
    protected static final int SDK_PAY_FLAG_ALI = 1;
    protected static final int SDK_PAY_FLAG_UNION = 2;
    protected static final int SDK_PAY_FLAG_WECHAT = 3;
    private PayHandler mHandler;

    protected static final String PAY_TYPE_ALIPAY = "alipay";
    protected static final String PAY_TYPE_WECHAT = "wechat";
    protected static final String PAY_TYPE_UNIONPAY = "unionpay";
    protected static final String PAY_TYPE_INSTOREPAY = "instorepay";

    /**
     * obj is an AlipayResult, either the server's reply or one built in callPayAPI when the SDK is
     * skipped.
     */
    protected static final int PAY_RESULT_FLAG = 100;

    private Context mContext;
    /**
     * Cleared in onDestroyView so callPayAPI returns early once the view is gone.
     */
    private boolean isRunning;

    /**
     * true sends Alipay and WeChat through UnifyPayPlugin instead of their own SDKs; UnionPay uses
     * UPPayAssistEx either way.
     */
    private final boolean usingPPPay = GHApi.USING_PPPAY_SDK;

    public BasePayFragment() {
        // The final mode string is assigned here and passed unchanged as the last argument of
        // every UPPayAssistEx.startPay call.
        mUnionPayMode = "00";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        isRunning = true;
        // A no-argument Handler binds to the current thread's Looper, and onCreate runs on the
        // main thread, so every pay message and posted runnable is handled there.
        mHandler = new PayHandler();
        mContext = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isRunning = true;
        // onDestroyView nulls the handler, so a retained fragment whose view is rebuilt needs a
        // new one here, because onCreate is not called again.
        if (mHandler == null) {
            mHandler = new PayHandler();
        }
        mContext = getActivity();
    }

    protected void startPay(final String orderId, String payType) {
        // An empty pay type shows a hint and returns before any state changes or any request is
        // made.
        if (TextUtils.isEmpty(payType)) {
            CustomDialog.showHintDialog(mContext, "请选择支付方式！");
            return;
        }
        // Stored before the request so that later handler messages and result queries refer to
        // this order and type.
        currentOrderId = orderId;
        currentPayType = payType;
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        Long expires_in = tokenInfo.getExpires_in();
        showLoadingDialog("");
        // expires_in is compared with System.currentTimeMillis, so it holds an absolute time in
        // epoch milliseconds; a value 1000 ms in the past sends control to the refresh branch.
        if (expires_in > System.currentTimeMillis()) {
            addSubscrebe(GHApi.getInstance(getActivity()).getAlipayInfo("Bearer " + tokenInfo.getAccess_token(), orderId, payType).
                    subscribe(new BaseSubscriber<AlipayInfo>() {
                        @Override
                        protected void onError(ApiException e) {
                            dismissLoadingDialog();
                            CustomDialog.showHintDialog(mContext, e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(final AlipayInfo alipayInfo) {
                            // The loading dialog stays up until onCompleted or onError dismisses
                            // it; the payload itself goes on to callPayAPI.
                            callPayAPI(alipayInfo);
                        }
                    }));
        } else {
            // Refreshes the token, saves it, then flatMaps into the pay-info request with the new
            // access token, so an error in either step reaches the same onError.
            addSubscrebe(GHApi.getInstance(getActivity()).refershToken(tokenInfo.getRefresh_token()).
                    flatMap(new Func1<TokenInfo, Observable<AlipayInfo>>() {
                        @Override
                        public Observable<AlipayInfo> call(TokenInfo tokenInfo) {
                            // Persisting the new token lets payResult and later calls use it
                            // without refreshing again.
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(getActivity()).getAlipayInfo("Bearer " + tokenInfo.getAccess_token(), orderId, payType);
                        }
                    }).
                    subscribe(new BaseSubscriber<AlipayInfo>() {
                        @Override
                        protected void onError(ApiException e) {
                            dismissLoadingDialog();
                            CustomDialog.showHintDialog(mContext, e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(final AlipayInfo alipayInfo) {
                            callPayAPI(alipayInfo);
                        }
                    }));
        }

    }

    /**
     * Set after a plugin request for Alipay or WeChat; onResume consumes it only for Alipay.
     */
    private boolean PPPayRequestSend = false;

    private final String mUnionPayMode;

    /**
     * Overwrites currentOrderId with the order code from the server so the later result query uses
     * the server's code rather than the one passed to startPay.
     */
    private void callPayAPI(final AlipayInfo alipayInfo) {
        if (!isRunning) {
            return;
        }
        currentOrderId = alipayInfo.getOrderCode();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                final String paySign = alipayInfo.getPaysign();
                // An empty sign skips the SDK and yields a local result whose status is not
                // "PAID", so the handler shows the failure dialog.
                if (TextUtils.isEmpty(paySign)) {
                    AlipayResult alipayResult = new AlipayResult();
                    alipayResult.setOrderCode(alipayInfo.getOrderCode());
                    alipayResult.setPayStatus("paySign error!");
                    mHandler.obtainMessage(PAY_RESULT_FLAG, alipayResult).sendToTarget();
                } else if (TextUtils.equals("allpoints", paySign)) {
                    // 全部使用积分支付，直接视为已支付
                    AlipayResult pointsResult = new AlipayResult();
                    // The status "PAID" passes the PAY_RESULT_FLAG check, so the success screen
                    // opens without any SDK call or server query.
                    pointsResult.setOrderCode(alipayInfo.getOrderCode());
                    pointsResult.setPayStatus("PAID");
                    mHandler.obtainMessage(PAY_RESULT_FLAG, pointsResult).sendToTarget();
                } else {
                    if (usingPPPay) {
                        // A switch on a null String would throw, but currentPayType starts as
                        // PAY_TYPE_ALIPAY and startPay only ever assigns a non-empty type.
                        switch (currentPayType) {
                            case PAY_TYPE_ALIPAY:
                                UnifyPayRequest ali_request = new UnifyPayRequest();
                                ali_request.payChannel = "02";
                                ali_request.payData = paySign;
                                UnifyPayPlugin alipay = UnifyPayPlugin.getInstance(getActivity());
                                alipay.setListener(BasePayFragment.this);
                                alipay.sendPayRequest(ali_request);
                                // onResult is empty, so the plugin's reply is ignored and onResume
                                // instead queries the server when the user comes back.
                                PPPayRequestSend = true;
                                break;
                            case PAY_TYPE_UNIONPAY:
                                // UnionPay delivers its result to onActivityResult, which forwards
                                // it as SDK_PAY_FLAG_UNION.
                                UPPayAssistEx.startPay(mContext, null, null, paySign, mUnionPayMode);
                                break;
                            case PAY_TYPE_WECHAT:
                                UnifyPayRequest we_request = new UnifyPayRequest();
                                we_request.payChannel = "01";
                                we_request.payData = paySign;
                                UnifyPayPlugin wechat = UnifyPayPlugin.getInstance(getActivity());
                                wechat.setListener(BasePayFragment.this);
                                wechat.sendPayRequest(we_request);

                                PPPayRequestSend = true;
                                // Both WeChat outcomes send the same message with the errCode, and
                                // PayHandler decides success, cancel or failure from the code.
                                WechatPayReq.OnWechatPayListener paySuccessListener = new WechatPayReq.OnWechatPayListener() {
                                    @Override
                                    public void onPaySuccess(int errCode) {
                                        mHandler.obtainMessage(SDK_PAY_FLAG_WECHAT, errCode).sendToTarget();
                                    }

                                    @Override
                                    public void onPayFailure(int errCode) {
                                        mHandler.obtainMessage(SDK_PAY_FLAG_WECHAT, errCode).sendToTarget();
                                    }
                                };
                                WechatPayAPI.getInstance().setOnWechatPayListener(paySuccessListener);
                                break;
                            // In-store payment starts no SDK here; the loading dialog is still
                            // dismissed by onCompleted.
                            case PAY_TYPE_INSTOREPAY:
                                break;
                            default:
                                break;
                        }
                    } else {
                        switch (currentPayType) {
                            case PAY_TYPE_ALIPAY:
                                // payV2 blocks until the Alipay flow ends, so it runs on a new
                                // thread and the result Map is sent back to the handler.
                                Runnable aliRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        // 构造PayTask 对象
                                        PayTask alipay = new PayTask(getActivity());
                                        // 调用支付接口，获取支付结果
                                        Map<String, String> result = alipay.payV2(paySign, true);
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG_ALI;
                                        msg.obj = result;
                                        // The field is read once into a local and null-checked
                                        // because onDestroyView can null it while the Alipay
                                        // screen is open.
                                        PayHandler handler = mHandler;
                                        if (handler != null) {
                                            handler.sendMessage(msg);
                                        }
                                    }
                                };
                                // 必须异步调用
                                Thread aliThread = new Thread(aliRunnable);
                                aliThread.start();
                                break;
                            case PAY_TYPE_UNIONPAY:
                                UPPayAssistEx.startPay(mContext, null, null, paySign, mUnionPayMode);
                                break;
                            case PAY_TYPE_WECHAT:
                                // For direct WeChat the sign string is a JSON object whose fields
                                // fill the WeChat pay request.
                                WechatPayInfo wechatPayInfo = new Gson().fromJson(paySign, WechatPayInfo.class);
                                //通过链式调用来设置参数
                                WechatPayReq request = new WechatPayReq.Builder()
                                        .with(getActivity())//activity实例
                                        .setAppId(wechatPayInfo.getAppid())//微信id
                                        .setPartnerId(wechatPayInfo.getPartnerid())
                                        .setPrepayId(wechatPayInfo.getPrepayid())
                                        .setPackageValue(null)
                                        .setNonceStr(wechatPayInfo.getNoncestr())
                                        .setTimeStamp(wechatPayInfo.getTimestamp())
                                        .setSign(wechatPayInfo.getSign())
                                        .create();
                                WechatPayReq.OnWechatPayListener paySuccessListener = new WechatPayReq.OnWechatPayListener() {
                                    @Override
                                    public void onPaySuccess(int errCode) {
                                        mHandler.obtainMessage(SDK_PAY_FLAG_WECHAT, errCode).sendToTarget();
                                    }

                                    @Override
                                    public void onPayFailure(int errCode) {
                                        mHandler.obtainMessage(SDK_PAY_FLAG_WECHAT, errCode).sendToTarget();
                                    }
                                };
                                // 在预调用的地方设置一次 before send the request
                                request.setOnWechatPayListener(paySuccessListener);
                                // The same listener is also registered on the shared WechatPayAPI,
                                // which is given the app id before the request is sent.
                                WechatPayAPI.getInstance().setOnWechatPayListener(paySuccessListener);
                                WechatPayAPI.getInstance().setAppId(wechatPayInfo.getAppid());
                                WechatPayAPI.getInstance().sendPayReq(request);
                                break;
                            case PAY_TYPE_INSTOREPAY:
                                break;
                            default:
                                break;
                        }
                    }
                }

            }
        };
        mHandler.post(payRunnable);
    }

    /**
     * Uses the same token-expiry check and refresh chain as startPay; the server's AlipayResult is
     * sent to the handler as PAY_RESULT_FLAG.
     */
    private void payResult(String orderId) {
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        Long expires_in = tokenInfo.getExpires_in();
        showLoadingDialog("");
        if (expires_in > System.currentTimeMillis()) {
            addSubscrebe(GHApi.getInstance(getActivity()).getAlipayResult("Bearer " + tokenInfo.getAccess_token(), orderId, currentPayType).
                    subscribe(new BaseSubscriber<AlipayResult>() {
                        @Override
                        protected void onError(ApiException e) {
                            dismissLoadingDialog();
                            CustomDialog.showHintDialog(mContext, e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(final AlipayResult alipayResult) {
                            mHandler.obtainMessage(PAY_RESULT_FLAG, alipayResult).sendToTarget();
                        }
                    }));
        } else {
            addSubscrebe(GHApi.getInstance(getActivity()).refershToken(tokenInfo.getRefresh_token()).
                    flatMap(new Func1<TokenInfo, Observable<AlipayResult>>() {
                        @Override
                        public Observable<AlipayResult> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(getActivity()).getAlipayResult("Bearer " + tokenInfo.getAccess_token(), orderId, currentPayType);
                        }
                    }).subscribe(new BaseSubscriber<AlipayResult>() {
                @Override
                protected void onError(ApiException e) {
                    dismissLoadingDialog();
                    CustomDialog.showHintDialog(mContext, e.getMessage());
                }

                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                }

                @Override
                public void onNext(final AlipayResult alipayResult) {
                    mHandler.obtainMessage(PAY_RESULT_FLAG, alipayResult).sendToTarget();
                }
            }));
        }
        // Runs right after subscribing, before any reply; the query already holds orderId as its
        // argument, so clearing the field does not change it.
        currentOrderId = "";
    }

    @SuppressLint("HandlerLeak")
    private class PayHandler extends Handler {

        private static final String TAG = "PayHandler";

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (BasePayFragment.this.dispatchMessage(msg)) return;
            switch (msg.what) {
                case SDK_PAY_FLAG_ALI:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payResult(currentOrderId);
                    } else {
                        CustomDialog.showHintDialog(mContext, "支付失败", dialogOkClickListener);
                    }
                    break;
                case SDK_PAY_FLAG_UNION: {
                    Intent intent = (Intent) msg.obj;
                    // With no Intent or extras there is no result to read, so the handler returns
                    // without showing any dialog.
                    if (intent == null || intent.getExtras() == null) {
                        return;
                    }
                    // Defaults to an empty string, which matches no known value and falls to the
                    // final failure branch.
                    String pay_result = intent.getExtras().getString("pay_result", "");
                    if (pay_result.equalsIgnoreCase("success")) {
                        payResult(currentOrderId);
                    } else if (pay_result.equalsIgnoreCase("fail")) {
                        CustomDialog.showHintDialog(mContext, "支付失败", dialogOkClickListener);
                    } else if (pay_result.equalsIgnoreCase("cancel")) {
                        CustomDialog.showHintDialog(mContext, "支付取消", dialogOkClickListener);
                    } else {
                        CustomDialog.showHintDialog(mContext, "支付失败", dialogOkClickListener);
                    }
                    break;
                }
                case SDK_PAY_FLAG_WECHAT: {
                    // The listeners put the WeChat errCode in obj as a boxed Integer.
                    final int errCode = (Integer) msg.obj;
                    switch (errCode) {
                        case 0:        //支付成功
                            //回调服务器接口
                            payResult(currentOrderId);
                            break;
                        case -2:    //用户取消
                            CustomDialog.showHintDialog(mContext, "支付取消", dialogOkClickListener);
                            break;
                        case -1:
                            CustomDialog.showHintDialog(mContext, "支付失败", dialogOkClickListener);
                            break;
                        default:
                            // Any other code shows failure together with the code, e.g. "支付失败:
                            // errCode=-3".
                            CustomDialog.showHintDialog(mContext, "支付失败: errCode=" + errCode, dialogOkClickListener);
                            break;
                    }
                    break;
                }
                case PAY_RESULT_FLAG:
                    AlipayResult alipayResult = (AlipayResult) msg.obj;
                    // Only a non-null status equal to "PAID", ignoring case, counts as paid; a
                    // null result or status shows failure.
                    if (alipayResult != null && alipayResult.getPayStatus() != null && alipayResult.getPayStatus().equalsIgnoreCase("PAID")) {
                        // The subclass hook runs before PaySuccessActivity is started.
                        OnPayResult(true);
                        startActivity(PaySuccessActivity.class);
                    } else {
                        OnPayResult(false);
                        CustomDialog.showHintDialog(mContext, "支付失败", dialogOkClickListener);
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Pressing OK on any failure or cancel dialog sends a "REFRESH" broadcast.
         */
        MyDialog.OnDialogOkClickListener dialogOkClickListener = new MyDialog.OnDialogOkClickListener() {
            @Override
            public void OnDialogOkClick() {
                Intent intent = new Intent();
                intent.setAction("REFRESH");
                // setPackage limits the broadcast to receivers inside this app's own package.
                intent.setPackage(mContext.getPackageName());
                getActivity().sendBroadcast(intent);
            }
        };
    }

    /**
     * Hook for subclasses, called with the server's verdict; the default does nothing.
     */
    protected void OnPayResult(boolean isPaid) {
    }

    /**
     * Subclasses return true to consume a message before PayHandler handles it.
     */
    protected boolean dispatchMessage(Message msg) {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Stops callPayAPI, and removeCallbacksAndMessages(null) drops any pending pay runnable or
        // result message so no dialog appears after the view is gone.
        isRunning = false;
        mContext = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded, whatever its request code, while the current type is
        // UnionPay; other types ignore it.
        if (PAY_TYPE_UNIONPAY.equals(currentPayType)) {
            mHandler.obtainMessage(SDK_PAY_FLAG_UNION, data).sendToTarget();
        }
    }

    @Override
    public void onResult(String resultCode, String resultInfo) {

    }

    @Override
    public void onResume() {
        // When the user returns from a plugin Alipay payment, the flag is cleared before the query
        // so each request triggers only one result check.
        if (usingPPPay && PPPayRequestSend && PAY_TYPE_ALIPAY.equals(currentPayType)) {
            PPPayRequestSend = false;
            payResult(currentOrderId);
        }
        super.onResume();
    }

    /**
     * If the handler is null after onDestroyView, the exception is caught and false is returned;
     * subclasses can receive the message through dispatchMessage.
     */
    protected boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        try {
            Message message = mHandler.obtainMessage();
            message.what = what;
            return mHandler.sendMessageDelayed(message, delayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
