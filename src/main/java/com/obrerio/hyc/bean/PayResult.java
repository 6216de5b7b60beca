package com.obrerio.hyc.bean;

import java.util.Map;

/**
 * Wraps the result map of the Alipay SDK's payV2 call (keys resultStatus and result).
 * resultStatus "9000" means paid. Not a JSON bean.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
