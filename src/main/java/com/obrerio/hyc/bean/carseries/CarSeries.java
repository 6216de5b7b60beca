/*
 * Carries one car series: its code and name, plus the code and name of the initial letter it is
 * grouped under. Four strings are written to a Parcel and read back by the Parcel constructor in
 * the same order: carseriesCode, carseriesName, firstcarseriesCode, firstcarseriesName. Both
 * methods must change together. CarSeriesList parcels arrays of these objects through CREATOR.
 */
package com.obrerio.hyc.bean.carseries;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 车系列表
 */
public class CarSeries implements Parcelable{

    //车系code
    private String carseriesCode;
    //车系名称
    private String carseriesName;
    //首字母code
    private String firstcarseriesCode;
    //首字母名称
    private String firstcarseriesName;

    public CarSeries(){}
    /**
     * A field can come back null, because writeString accepts null strings and readString returns
     * them as null.
     */
    public CarSeries(Parcel in) {
        carseriesCode=in.readString();
        carseriesName=in.readString();
        firstcarseriesCode=in.readString();
        firstcarseriesName=in.readString();
    }

    /**
     * Parcel looks up this public static field by name when it rebuilds CarSeries objects, for
     * example inside the arrays that CarSeriesList reads.
     */
    public static final Creator<CarSeries> CREATOR = new Creator<CarSeries>() {
        @Override
        public CarSeries createFromParcel(Parcel in) {
            return new CarSeries(in);
        }

        @Override
        public CarSeries[] newArray(int size) {
            return new CarSeries[size];
        }
    };

    public String getCarseriesCode() {
        return carseriesCode;
    }

    public void setCarseriesCode(String carseriesCode) {
        this.carseriesCode = carseriesCode;
    }

    public String getCarseriesName() {
        return carseriesName;
    }

    public void setCarseriesName(String carseriesName) {
        this.carseriesName = carseriesName;
    }

    public String getFirstcarseriesCode() {
        return firstcarseriesCode;
    }

    public void setFirstcarseriesCode(String firstcarseriesCode) {
        this.firstcarseriesCode = firstcarseriesCode;
    }

    public String getFirstcarseriesName() {
        return firstcarseriesName;
    }

    public void setFirstcarseriesName(String firstcarseriesName) {
        this.firstcarseriesName = firstcarseriesName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carseriesCode);
        dest.writeString(carseriesName);
        dest.writeString(firstcarseriesCode);

        dest.writeString(firstcarseriesName);

    }
}
