/*
 * Carries the details of one reservation made with a card: order code, store, type, appointment
 * time, card code, contact name and phone, licence plate and car type code. Every setter stores
 * its argument as given, null included, and every getter turns a stored null into an empty string.
 * Callers reading through the getters therefore never receive null, while the fields themselves
 * may hold it. It extends BaseResponse and adds only these ten String fields.
 */
package com.obrerio.hyc.bean.coupon;

import com.obrerio.hyc.bean.BaseResponse;

import java.io.Serializable;

public class CouponReservationRes extends BaseResponse implements Serializable {

    private String orderCode;
    private String storeName;
    private String storeCode;
    private String type;
    private String appTime;
    private String cardCode;
    private String contactName;
    private String contactPhone;
    private String licensePlate;
    private String myCarTypeCode;

    public String getOrderCode() {
        // Uses the same read-side pattern as every getter here: if orderCode was never set,
        // getOrderCode() returns "" rather than null.
        return orderCode == null ? "" : orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getStoreName() {
        return storeName == null ? "" : storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreCode() {
        return storeCode == null ? "" : storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAppTime() {
        return appTime == null ? "" : appTime;
    }

    public void setAppTime(String appTime) {
        this.appTime = appTime;
    }

    public String getCardCode() {
        return cardCode == null ? "" : cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getContactName() {
        return contactName == null ? "" : contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone == null ? "" : contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getLicensePlate() {
        return licensePlate == null ? "" : licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getMyCarTypeCode() {
        return myCarTypeCode == null ? "" : myCarTypeCode;
    }

    public void setMyCarTypeCode(String myCarTypeCode) {
        this.myCarTypeCode = myCarTypeCode;
    }
}
