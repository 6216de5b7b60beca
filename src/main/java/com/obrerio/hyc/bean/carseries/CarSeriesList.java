/*
 * Groups car series under one initial letter: the letter's code and display name, followed by the
 * series that start with it. It sits between CarSeriesKey, which parcels an array of these
 * objects, and CarSeries, which it parcels as elements. Two strings and then one array are
 * written, and the Parcel constructor reads them back in exactly that order.
 */
package com.obrerio.hyc.bean.carseries;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 车系列表（以下与字母关联）
 */

public class CarSeriesList implements Parcelable {

    //首字母code
    private String firstcarseriesCode;
    //首字母名称
    private String firstcarseriesName;
    /**
     * 品牌车系列表
     */
    private List<CarSeries> carSeriesList=new ArrayList<>();

    public CarSeriesList(){}
    /**
     * Uses CarSeries's class loader so that the array elements can be rebuilt through
     * CarSeries.CREATOR.
     */
    public CarSeriesList(Parcel in) {
        firstcarseriesCode=in.readString();
        firstcarseriesName=in.readString();
        Parcelable[] parcelables = in.readParcelableArray(CarSeries.class.getClassLoader());
        // The typed copy turns Parcelable[] into CarSeries[]. Wrapping it with Arrays.asList gives
        // a fixed-size list, so adds or removes throw UnsupportedOperationException until
        // setCarSeriesList replaces the list.
        carSeriesList = Arrays.asList(Arrays.asList(parcelables).toArray(new CarSeries[parcelables.length]));

    }

    public static final Creator<CarSeriesList> CREATOR = new Creator<CarSeriesList>() {
        @Override
        public CarSeriesList createFromParcel(Parcel in) {
            return new CarSeriesList(in);
        }

        @Override
        public CarSeriesList[] newArray(int size) {
            return new CarSeriesList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstcarseriesCode);
        dest.writeString(firstcarseriesName);
        dest.writeParcelableArray(carSeriesList.toArray(new CarSeries[carSeriesList.size()]), flags);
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

    public List<CarSeries> getCarSeriesList() {
        return carSeriesList;
    }

    public void setCarSeriesList(List<CarSeries> carSeriesList) {
        this.carSeriesList = carSeriesList;
    }
}
