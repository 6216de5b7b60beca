/*
 * Holds the result of placing an order: a date, order and store codes, a success message and
 * integer price and point amounts, each with a getter and setter. It can travel between Android
 * components as a Parcel. writeToParcel flattens the fields in a fixed sequence, and CREATOR
 * rebuilds an instance through the protected constructor, which reads them back in that same
 * sequence.
 */
package com.obrerio.hyc.bean.ebao;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrerio.hyc.bean.BaseResponse;

import java.io.Serializable;

public class EbaoPlaceorderRes extends BaseResponse implements Serializable, Parcelable {
    private String createDate;//时间
    private int gotPoints;//积分
    private String orderId;//id
    private int priceNoPoints;
    private String storeCode;//门店code
    private String successContent;//成功内容
    private int totalPrice;//价格
    private int usePoints;//使用积分数

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getGotPoints() {
        return gotPoints;
    }

    public void setGotPoints(int gotPoints) {
        this.gotPoints = gotPoints;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPriceNoPoints() {
        return priceNoPoints;
    }

    public void setPriceNoPoints(int priceNoPoints) {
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

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getUsePoints() {
        return usePoints;
    }

    public void setUsePoints(int usePoints) {
        this.usePoints = usePoints;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor, which is the only special
     * content this flag mask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel carries no field names, so this write sequence is the only contract with the Parcel
     * constructor. Adding, removing or reordering a write needs the same change there, or later
     * values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createDate);
        dest.writeInt(this.gotPoints);
        dest.writeString(this.orderId);
        dest.writeInt(this.priceNoPoints);
        dest.writeString(this.storeCode);
        dest.writeString(this.successContent);
        dest.writeInt(this.totalPrice);
        dest.writeInt(this.usePoints);
    }

    public EbaoPlaceorderRes() {
    }

    /**
     * Reads must follow writeToParcel exactly. For example, swapping the gotPoints and orderId
     * reads would take the string's data as an int and shift every value after it.
     */
    protected EbaoPlaceorderRes(Parcel in) {
        this.createDate = in.readString();
        this.gotPoints = in.readInt();
        this.orderId = in.readString();
        this.priceNoPoints = in.readInt();
        this.storeCode = in.readString();
        this.successContent = in.readString();
        this.totalPrice = in.readInt();
        this.usePoints = in.readInt();
    }

    /**
     * Android finds this static field by name when unparceling the class. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<EbaoPlaceorderRes> CREATOR = new Creator<EbaoPlaceorderRes>() {
        @Override
        public EbaoPlaceorderRes createFromParcel(Parcel source) {
            return new EbaoPlaceorderRes(source);
        }

        @Override
        public EbaoPlaceorderRes[] newArray(int size) {
            return new EbaoPlaceorderRes[size];
        }
    };
}
