/*
 * Describes one car with its policy and maintenance details: descriptions, issue, effective and
 * expiry dates, maintenance window, car code and name, plate, policy number, oil number and store.
 * Plain getters and setters store and return each String unchanged, null included. The class can
 * travel as Serializable or as an Android Parcelable. writeToParcel writes all seventeen fields in
 * one fixed order, the protected Parcel constructor reads them back in that same order, and
 * CREATOR calls that constructor when an object is rebuilt from a parcel.
 */
package com.obrerio.hyc.bean.ebao;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class EbaoCarRes implements Serializable, Parcelable {

    private String baoyangDescription;
    private String ebaoDescription;
    private String effDate;
    private String expDate;
    private String issueDate;
    private String maintainEffDate;
    private String maintainExpDate;
    private String myCarCode;
    private String myCarName;
    private String oemFree;
    private String referMaintainDate;
    private String oilNum;
    private String plateNumber;
    private String policyNo;
    private String repairDescription;
    private String storeCode;
    private String storeName;

    public String getBaoyangDescription() {
        return baoyangDescription;
    }

    public void setBaoyangDescription(String baoyangDescription) {
        this.baoyangDescription = baoyangDescription;
    }

    public String getEbaoDescription() {
        return ebaoDescription;
    }

    public void setEbaoDescription(String ebaoDescription) {
        this.ebaoDescription = ebaoDescription;
    }

    public String getEffDate() {
        return effDate;
    }

    public void setEffDate(String effDate) {
        this.effDate = effDate;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getMaintainEffDate() {
        return maintainEffDate;
    }

    public void setMaintainEffDate(String maintainEffDate) {
        this.maintainEffDate = maintainEffDate;
    }

    public String getMaintainExpDate() {
        return maintainExpDate;
    }

    public void setMaintainExpDate(String maintainExpDate) {
        this.maintainExpDate = maintainExpDate;
    }

    public String getMyCarCode() {
        return myCarCode;
    }

    public void setMyCarCode(String myCarCode) {
        this.myCarCode = myCarCode;
    }

    public String getMyCarName() {
        return myCarName;
    }

    public void setMyCarName(String myCarName) {
        this.myCarName = myCarName;
    }

    public String getOemFree() {
        return oemFree;
    }

    public void setOemFree(String oemFree) {
        this.oemFree = oemFree;
    }

    public String getReferMaintainDate() {
        return referMaintainDate;
    }

    public void setReferMaintainDate(String referMaintainDate) {
        this.referMaintainDate = referMaintainDate;
    }

    public String getOilNum() {
        return oilNum;
    }

    public void setOilNum(String oilNum) {
        this.oilNum = oilNum;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getRepairDescription() {
        return repairDescription;
    }

    public void setRepairDescription(String repairDescription) {
        this.repairDescription = repairDescription;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Required because declaring the Parcel constructor below removes Java's implicit no-argument
     * constructor; code that builds an empty object and fills it through setters uses this one.
     */
    public EbaoCarRes() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.baoyangDescription);
        dest.writeString(this.ebaoDescription);
        dest.writeString(this.effDate);
        dest.writeString(this.expDate);
        dest.writeString(this.issueDate);
        dest.writeString(this.maintainEffDate);
        dest.writeString(this.maintainExpDate);
        dest.writeString(this.myCarCode);
        dest.writeString(this.myCarName);
        dest.writeString(this.oemFree);
        dest.writeString(this.referMaintainDate);
        dest.writeString(this.oilNum);
        dest.writeString(this.plateNumber);
        dest.writeString(this.policyNo);
        dest.writeString(this.repairDescription);
        dest.writeString(this.storeCode);
        dest.writeString(this.storeName);
    }

    /**
     * Reads the seventeen Strings in the order writeToParcel wrote them; for example, the first
     * string read becomes baoyangDescription and the thirteenth becomes plateNumber.
     */
    protected EbaoCarRes(Parcel in) {
        this.baoyangDescription = in.readString();
        this.ebaoDescription = in.readString();
        this.effDate = in.readString();
        this.expDate = in.readString();
        this.issueDate = in.readString();
        this.maintainEffDate = in.readString();
        this.maintainExpDate = in.readString();
        this.myCarCode = in.readString();
        this.myCarName = in.readString();
        this.oemFree = in.readString();
        this.referMaintainDate = in.readString();
        this.oilNum = in.readString();
        this.plateNumber = in.readString();
        this.policyNo = in.readString();
        this.repairDescription = in.readString();
        this.storeCode = in.readString();
        this.storeName = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to unmarshal the class;
     * createFromParcel delegates to the Parcel constructor above.
     */
    public static final Parcelable.Creator<EbaoCarRes> CREATOR = new Parcelable.Creator<EbaoCarRes>() {
        @Override
        public EbaoCarRes createFromParcel(Parcel source) {
            return new EbaoCarRes(source);
        }

        @Override
        public EbaoCarRes[] newArray(int size) {
            // Supplies a typed array of the requested size with every slot null, for use when
            // arrays of this type are read from a parcel.
            return new EbaoCarRes[size];
        }
    };
}
