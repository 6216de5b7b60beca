/*
 * Carries the details of one reservation as mutable fields: text values, a nested store record and
 * two lists of picture strings. Every getter returns its field unchanged, so unset fields read as
 * null rather than as empty strings or empty lists. The shop beans, by contrast, default to "".
 * Callers must null-check before use. Values are set one at a time through the setters, and no
 * method reads or combines another field.
 */
package com.obrerio.hyc.bean.reservation;

import java.util.List;

public class OtherReservDetail {

    private String advisor;
    private String appNum;
    /**
     * The time is kept as raw text, and nothing here parses or checks its format.
     */
    private String appTime;
    private String appType;
    private String contactName;
    private String desciption;
    private String insuranceCompany;
    private String myCarType;
    private String openPaymentType;
    private String phoneNumber;
    private String plateNumber;
    private String reserveStatus;
    /**
     * A price held as a String, so this class does no numeric checks or arithmetic on it.
     */
    private String secondHandCarPrice;
    /**
     * Nested store record. It is null when never set, and getStore returns it as is.
     */
    private StoreBean store;
    private String tradeType;
    /**
     * Both picture lists are held by reference. The setters keep the caller's list and the getters
     * return that same list, so changes made through either side show up in this object.
     */
    private List<String> damagedPictures;
    private List<String> incidentPictures;

    public String getAdvisor() {
        return advisor;
    }

    public void setAdvisor(String advisor) {
        this.advisor = advisor;
    }

    public String getAppNum() {
        return appNum;
    }

    public void setAppNum(String appNum) {
        this.appNum = appNum;
    }

    public String getAppTime() {
        return appTime;
    }

    public void setAppTime(String appTime) {
        this.appTime = appTime;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getDesciption() {
        return desciption;
    }

    public void setDesciption(String desciption) {
        this.desciption = desciption;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public String getMyCarType() {
        return myCarType;
    }

    public void setMyCarType(String myCarType) {
        this.myCarType = myCarType;
    }

    public String getOpenPaymentType() {
        return openPaymentType;
    }

    public void setOpenPaymentType(String openPaymentType) {
        this.openPaymentType = openPaymentType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getReserveStatus() {
        return reserveStatus;
    }

    public void setReserveStatus(String reserveStatus) {
        this.reserveStatus = reserveStatus;
    }

    public String getSecondHandCarPrice() {
        return secondHandCarPrice;
    }

    public void setSecondHandCarPrice(String secondHandCarPrice) {
        this.secondHandCarPrice = secondHandCarPrice;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * Returns null when no list was set; there is no empty-list fallback here.
     */
    public List<String> getDamagedPictures() {
        return damagedPictures;
    }

    public void setDamagedPictures(List<String> damagedPictures) {
        this.damagedPictures = damagedPictures;
    }

    public List<String> getIncidentPictures() {
        return incidentPictures;
    }

    public void setIncidentPictures(List<String> incidentPictures) {
        this.incidentPictures = incidentPictures;
    }

    /**
     * Static nested type, so it can be created without an enclosing OtherReservDetail. Like the
     * outer strings, its three strings have no null defaults.
     */
    public static class StoreBean {

        private String address;
        private String dealerStoreCode;
        private String displayName;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDealerStoreCode() {
            return dealerStoreCode;
        }

        public void setDealerStoreCode(String dealerStoreCode) {
            this.dealerStoreCode = dealerStoreCode;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }
    }
}
