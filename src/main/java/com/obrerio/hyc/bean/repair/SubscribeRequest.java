/*
 * Collects the data for a reservation request: contact and store, booking code, pay type, plate,
 * reserver, date, car type codes, device identity, advisor and technician codes, points to use,
 * and a list of ordered items. Each item is a code and quantity pair. The class is Serializable,
 * and so is the nested OrderEntriesBean, so the item list goes through Java serialization along
 * with it. Setters store values as given. Only the mobile unique code and phone model getters
 * replace a null.
 */
package com.obrerio.hyc.bean.repair;

import java.io.Serializable;
import java.util.List;

public class SubscribeRequest implements  Serializable{
    /**
     * This is a boxed Boolean, so it has three states: true, false, and null until setC2takecar is
     * called. Unboxing a null into a primitive boolean throws NullPointerException.
     */
    private Boolean c2takecar;
    private String contactTel;
    private String storeCode;
    //预订单号
    private String reservationCode;
    //支付方式，现金，刷卡 CASH CREDIT
    private String paytype;
    //车牌
    private String plateNumber;
    //预约人姓名
    private String reserverName;
    //预约时间
    private String reservationDate;
    private String carTypeCode;
    private String myCarTypeCode;
    //唯一标识
    private String mobileUniqueCode;
    private String phoneModel;
    //服务顾问code
    private String advisorCode;
    //技师代码
    private String technicianCode;
    /**
     * usePoints is a String here, unlike the numeric points fields of the result classes, so the
     * caller must format the number before setting it.
     */
    private String usePoints;
    /**
     * Stays null until setOrderEntries is called, and the getter hands back the same list object
     * rather than a copy.
     */
    private List<OrderEntriesBean> orderEntries;


    public String getUsePoints() {
        return usePoints;
    }

    public void setUsePoints(String usePoints) {
        this.usePoints = usePoints;
    }

    public String getMobileUniqueCode() {
        // Returns an empty string instead of null, so callers can concatenate the result or call
        // length() on it without a null check. The field itself can still hold null.
        if (mobileUniqueCode==null){
            return  "";
        }
        return mobileUniqueCode;
    }

    public String getPhoneModel() {
        // Follows the same null-to-empty rule as getMobileUniqueCode.
        if (phoneModel == null) {
            return "";
        }
        return phoneModel;
    }

    public void setMobileUniqueCode(String mobileUniqueCode) {
        this.mobileUniqueCode = mobileUniqueCode;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public Boolean getC2takecar() {
        return c2takecar;
    }

    public void setC2takecar(Boolean c2takecar) {
        this.c2takecar = c2takecar;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getReservationCode() {
        return reservationCode;
    }

    public void setReservationCode(String reservationCode) {
        this.reservationCode = reservationCode;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getReserverName() {
        return reserverName;
    }

    public void setReserverName(String reserverName) {
        this.reserverName = reserverName;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public void setReservationDate(String reservationDate) {
        this.reservationDate = reservationDate;
    }

    public String getCarTypeCode() {
        return carTypeCode;
    }

    public void setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
    }

    public String getMyCarTypeCode() {
        return myCarTypeCode;
    }

    public void setMyCarTypeCode(String myCarTypeCode) {
        this.myCarTypeCode = myCarTypeCode;
    }

    public String getAdvisorCode() {
        return advisorCode;
    }

    public void setAdvisorCode(String advisorCode) {
        this.advisorCode = advisorCode;
    }

    public String getTechnicianCode() {
        return technicianCode;
    }

    public void setTechnicianCode(String technicianCode) {
        this.technicianCode = technicianCode;
    }


    public List<OrderEntriesBean> getOrderEntries() {
        return orderEntries;
    }

    public void setOrderEntries(List<OrderEntriesBean> orderEntries) {
        this.orderEntries = orderEntries;
    }

    public static class OrderEntriesBean implements Serializable {
        private String code;
        /**
         * qty is a primitive int, so an entry whose quantity is never set carries 0 rather than
         * null.
         */
        private int qty;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }


    }


}
