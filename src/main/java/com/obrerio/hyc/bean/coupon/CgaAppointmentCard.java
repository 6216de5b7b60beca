/*
 * Describes one appointment card: its code, descriptions, status, remaining and total figures,
 * price, store, plate, VIN, type, image and effective time, all kept as Strings. Two null policies
 * sit side by side. The eleven fields declared first are cleaned in their setters, which turn null
 * into an empty string. cardImageUrl and storeName are stored raw and cleaned in their getters
 * instead. cardType and effectiveTime are not cleaned at all, so their getters can return null.
 */
package com.obrerio.hyc.bean.coupon;

import java.io.Serializable;

public class CgaAppointmentCard implements Serializable {

    private String cardCode;
    private String cardDescription;
    private String cardStatus;
    private String leftNum;
    private String licensePlate;
    private String remainSum;
    private String storeCode;
    private String subCardDescription;
    private String totalNum;
    private String totalPrice;
    private String vinCode;

    /**
     * The four fields below follow different null rules from the block above; check their
     * accessors before relying on a non-null result.
     */
    private String cardType;
    private String cardImageUrl;
    private String storeName;
    private String effectiveTime;

    /**
     * May return null, since neither this getter nor setCardType replaces a missing value.
     */
    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getCardImageUrl() {
        // Normalizes on read: the field itself may stay null, but callers get "" instead.
        return cardImageUrl == null ? "" : cardImageUrl;
    }

    public void setCardImageUrl(String cardImageUrl) {
        this.cardImageUrl = cardImageUrl;
    }

    public String getStoreName() {
        return storeName == null ? "" : storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode == null ? "" : cardCode;
    }

    public String getCardDescription() {
        return cardDescription;
    }

    public void setCardDescription(String cardDescription) {
        this.cardDescription = cardDescription == null ? "" : cardDescription;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus == null ? "" : cardStatus;
    }

    /**
     * Returned exactly as stored; nothing in this class parses it as a number, so a caller doing
     * arithmetic must handle the "" that a null input turns into.
     */
    public String getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(String leftNum) {
        this.leftNum = leftNum == null ? "" : leftNum;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate == null ? "" : licensePlate;
    }

    public String getRemainSum() {
        return remainSum;
    }

    public void setRemainSum(String remainSum) {
        this.remainSum = remainSum == null ? "" : remainSum;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode == null ? "" : storeCode;
    }

    public String getSubCardDescription() {
        return subCardDescription;
    }

    public void setSubCardDescription(String subCardDescription) {
        this.subCardDescription = subCardDescription == null ? "" : subCardDescription;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum == null ? "" : totalNum;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice == null ? "" : totalPrice;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode == null ? "" : vinCode;
    }

}
