/* Stand-in for the chinaums unified pay plug-in (com.chinaums.pppay.unify), a billing host SDK not
 * served by any registry: no payment is ever made; every request answers "1000" (user cancelled). */
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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

    /** Answers the request as cancelled. */
    public void sendPayRequest(UnifyPayRequest request) {
        final UnifyPayListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onResult("1000", "支付取消");
            }
        });
    }
}
