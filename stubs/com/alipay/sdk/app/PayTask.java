/* Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), a billing host SDK not served by any
 * registry: no payment is ever made, and every pay call answers "user cancelled" (unpaid). Only
 * test code may set it to answer paid; it then sends the merchant server the trade's notice. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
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
        if ("9000".equals(status)) {
            notifyServer(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}" : "");
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        return result;
    }

    /**
     * As Alipay does after a paid trade: posts out_trade_no and trade_status=TRADE_SUCCESS to the
     * notify_url the merchant server put in the signed order string.
     */
    private static void notifyServer(String orderInfo) {
        Map<String, String> fields = new HashMap<>();
        try {
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            String notifyUrl = fields.get("notify_url");
            if (notifyUrl == null || fields.get("out_trade_no") == null) {
                return;
            }
            HttpURLConnection http = (HttpURLConnection) new URL(notifyUrl).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
            try (OutputStream out = http.getOutputStream()) {
                out.write(("out_trade_no=" + URLEncoder.encode(fields.get("out_trade_no"), "UTF-8")
                        + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
            }
            http.getResponseCode();
            http.disconnect();
        } catch (Exception e) {
            // the notice is best effort, as with the real gateway: the trade stays as the server knows it
        }
    }
}
