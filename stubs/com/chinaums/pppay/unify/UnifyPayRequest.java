/* Stand-in for the chinaums unified pay plug-in (com.chinaums.pppay.unify), a billing host SDK not served by any registry: a pay request. */
package com.chinaums.pppay.unify;

/**
 * One payment: the channel ("01" WeChat, "02" Alipay) and the signed pay data from the server.
 */
public class UnifyPayRequest {

    public String payChannel;
    public String payData;
}
