/*
 * Carries an order code and its pay sign as a plain mutable pair; getters return whatever was set,
 * including null.
 */
package com.obrerio.hyc.bean;

public class AlipayInfo {
    private String orderCode;
    private String paysign;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPaysign() {
        return paysign;
    }

    public void setPaysign(String paysign) {
        this.paysign = paysign;
    }

}
