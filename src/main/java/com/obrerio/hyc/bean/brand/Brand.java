package com.obrerio.hyc.bean.brand;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One car brand of a letter group (category/brandlist). Parcelable because BrandLists writes its
 * brands as a Parcelable array. keyName (the pinyin initial) is set by the brand picker, not sent
 * by the server.
 */
public class Brand implements Parcelable {

    private String brandCode;
    private String brandName;
    private String brandMinLogo;
    private String brandMidLogo;
    private String keyName;

    public Brand() {
    }

    /**
     * Read order must match writeToParcel.
     */
    protected Brand(Parcel in) {
        brandCode = in.readString();
        brandName = in.readString();
        brandMinLogo = in.readString();
        brandMidLogo = in.readString();
        keyName = in.readString();
    }

    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel in) {
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };

    public String getBrandCode() {
        return brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandMinLogo() {
        return brandMinLogo;
    }

    public String getBrandMidLogo() {
        return brandMidLogo;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandCode);
        dest.writeString(brandName);
        dest.writeString(brandMinLogo);
        dest.writeString(brandMidLogo);
        dest.writeString(keyName);
    }
}
