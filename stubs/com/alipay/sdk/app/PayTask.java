/* Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), a billing host SDK not served by any
 * registry: no payment is ever made, and every pay call answers "user cancelled" (unpaid). */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay payment task. {@link #payV2(String, boolean)} returns the SDK's result map with
 * {@code resultStatus}, {@code result} and {@code memo}; the status is {@link #answer}, by
 * default "6001" (user cancelled, so the order stays unpaid).
 */
public class PayTask {

    /** The resultStatus every payV2 call answers. Package-visible: only test code in this package may change it. */
    static String answer = "6001";

    public PayTask(Activity activity) {
    }

    /** Runs the payment for the signed order string; blocks, so call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = answer;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}" : "");
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        return result;
    }
}
