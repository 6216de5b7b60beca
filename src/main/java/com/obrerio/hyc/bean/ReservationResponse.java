/*
 * Holds the result of creating a reservation: order id, store code, creation date, success text,
 * and the price and points figures. Prices are doubles and points are longs; unset numbers read as
 * 0 and unset strings as null. Nothing here checks how totalPrice, priceNoPoints, usePoints and
 * gotPoints relate, so any such relation comes only from whoever fills the object.
 */
package com.obrerio.hyc.bean;

public class ReservationResponse {

    private String createDate;
    private long gotPoints;
    private String orderId;
    /**
     * A double, so amounts like 0.1 are approximate; format before display.
     */
    private double priceNoPoints;
    private String storeCode;
    private String successContent;
    private double totalPrice;
    private long usePoints;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public long getGotPoints() {
        return gotPoints;
    }

    public void setGotPoints(long gotPoints) {
        this.gotPoints = gotPoints;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getPriceNoPoints() {
        return priceNoPoints;
    }

    public void setPriceNoPoints(double priceNoPoints) {
        this.priceNoPoints = priceNoPoints;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getSuccessContent() {
        return successContent;
    }

    public void setSuccessContent(String successContent) {
        this.successContent = successContent;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public long getUsePoints() {
        return usePoints;
    }

    public void setUsePoints(long usePoints) {
        this.usePoints = usePoints;
    }
}
