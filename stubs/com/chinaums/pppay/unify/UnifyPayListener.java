/* Stand-in for the chinaums unified pay plug-in (com.chinaums.pppay.unify), a billing host SDK not served by any registry: the result callback. */
package com.chinaums.pppay.unify;

/**
 * Receives the outcome of {@link UnifyPayPlugin#sendPayRequest(UnifyPayRequest)}:
 * resultCode "0000" paid, "1000" cancelled by the user, others failed.
 */
public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
