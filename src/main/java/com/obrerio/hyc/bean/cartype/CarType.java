/*
 * Carries one car type's code and name through a Parcel. writeToParcel writes carTypeCode and then
 * carTypeName, and the Parcel constructor reads them in that order. CarTypelist parcels arrays of
 * these objects through CREATOR.
 */
package com.obrerio.hyc.bean.cartype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车型列表
 */
public class CarType implements Parcelable {

    //车型code
    private String carTypeCode;
    //车型名
    private String carTypeName;

    public CarType(){}
    /**
     * Either string can be null after reading, because writeString accepts null and preserves it.
     */
    public CarType(Parcel in) {
        carTypeCode=in.readString();
        carTypeName=in.readString();
    }

    public static final Creator<CarType> CREATOR = new Creator<CarType>() {
        @Override
        public CarType createFromParcel(Parcel in) {
            return new CarType(in);
        }

        @Override
        public CarType[] newArray(int size) {
            return new CarType[size];
        }
    };

    public String getCarTypeCode() {
        return carTypeCode;
    }

    public void setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carTypeCode);
        dest.writeString(carTypeName);
    }
}
