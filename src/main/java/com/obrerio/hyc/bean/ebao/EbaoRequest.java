/*
 * Carries the fields of an appointment request as plain strings: car type, contact, store, time,
 * plate, intended type, remarks and policy number. It is Serializable, so it can pass through Java
 * serialization. The constructor and setters store each value as given, with no null or format
 * check, so validation must happen before a value reaches here.
 */
package com.obrerio.hyc.bean.ebao;

import java.io.Serializable;

public class EbaoRequest implements Serializable {
    //唯一的车型code
    private String myCarTypeCode;
    //联系人名字
    private String contactName;
    //联系人电话
    private String contactPhone;
    //商店的code
    private String storeCode;
    //预约时间
    private String appTime;
    //预约车牌号
    private String licensePlate;
    //意向险种  WASHING(洗车),E_INSURANCE(e保),REPAIR(报修)
    private String appType;
    //备注
    private String comments;
    //保单号
    private String policyNo;

    /**
     * The parameter order differs from the field order, because policyNo comes third, between
     * contactName and contactPhone. All nine parameters are Strings, so a call that passes values
     * in field order still compiles. It then stores the phone as the policy number, the store code
     * as the phone, and so on down the list.
     */
    public EbaoRequest(String myCarTypeCode, String contactName, String policyNo, String contactPhone, String storeCode, String appTime, String licensePlate, String appType, String comments) {
        this.myCarTypeCode = myCarTypeCode;
        this.contactName = contactName;
        this.policyNo = policyNo;
        this.contactPhone = contactPhone;
        this.storeCode = storeCode;
        this.appTime = appTime;
        this.licensePlate = licensePlate;
        this.appType = appType;
        this.comments = comments;
    }

    public String getMyCarTypeCode() {
        return myCarTypeCode;
    }

    public void setMyCarTypeCode(String myCarTypeCode) {
        this.myCarTypeCode = myCarTypeCode;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getAppTime() {
        return appTime;
    }

    public void setAppTime(String appTime) {
        this.appTime = appTime;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    /**
     * appType holds one of the codes listed on its field, but nothing here limits it to those
     * values.
     */
    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
