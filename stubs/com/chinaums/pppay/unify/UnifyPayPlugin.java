/* Stand-in for the chinaums unified pay plug-in (com.chinaums.pppay.unify), a billing host SDK not
 * served by any registry: no payment is ever made; every request answers "1000" (user cancelled).
 * The Alipay channel goes through the Alipay stand-in (PayTask), as the plug-in opens Alipay. */
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Sends pay requests to the WeChat or Alipay client. The stand-in opens nothing and posts
 * resultCode "1000" (cancelled, unpaid) to the listener on the main thread; the order stays
 * unpaid on the server, which is what the app checks afterwards.
 */
public class UnifyPayPlugin {

    private static UnifyPayPlugin instance;

    private UnifyPayListener listener;

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    /**
     * Answers the request as cancelled; on the Alipay channel ("02") it answers what the Alipay
     * stand-in answers ("0000" when that says 9000), on a worker thread as the SDK does.
     */
    public void sendPayRequest(final UnifyPayRequest request) {
        final UnifyPayListener target = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean paid = false;
                if ("02".equals(request.payChannel)) {
                    Map<String, String> result = new PayTask(null).payV2(request.payData, true);
                    paid = "9000".equals(result.get("resultStatus"));
                }
                final boolean done = paid;
                if (target == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        target.onResult(done ? "0000" : "1000", done ? "支付成功" : "支付取消");
                    }
                });
            }
        }).start();
    }
}
