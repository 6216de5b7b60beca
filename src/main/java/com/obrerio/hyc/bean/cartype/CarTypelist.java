/*
 * Wraps a list of CarType entries so that the whole list can be written to and read from a Parcel.
 * writeToParcel copies the list into a CarType array. The Parcel constructor reads that array back
 * and wraps it as a list.
 */
package com.obrerio.hyc.bean.cartype;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 车型列表关联
 */
public class CarTypelist implements Parcelable {

    //车型列表
    private List<CarType> carTypeList=new ArrayList<>();

    public CarTypelist(){}
    public CarTypelist(Parcel in) {

        // A list read here has a fixed size, so adding entries throws
        // UnsupportedOperationException. Call setCarTypeList to swap in a growable list first.
        Parcelable[] parcelables = in.readParcelableArray(CarType.class.getClassLoader());
        carTypeList = Arrays.asList(Arrays.asList(parcelables).toArray(new CarType[parcelables.length]));


    }

    public static final Creator<CarTypelist> CREATOR = new Creator<CarTypelist>() {
        @Override
        public CarTypelist createFromParcel(Parcel in) {
            return new CarTypelist(in);
        }

        @Override
        public CarTypelist[] newArray(int size) {
            return new CarTypelist[size];
        }
    };

    public List<CarType> getCarTypeList() {
        return carTypeList;
    }

    public void setCarTypeList(List<CarType> carTypeList) {
        this.carTypeList = carTypeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelableArray(carTypeList.toArray(new CarType[carTypeList.size()]), flags);
    }
}
