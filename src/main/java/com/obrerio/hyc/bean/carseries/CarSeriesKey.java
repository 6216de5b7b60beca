/*
 * Bundles a brand image address with that brand's car series, grouped by initial letter, so they
 * can pass through a Parcel. writeToParcel writes the image string first and then the
 * CarSeriesList array. The Parcel constructor reads them back in that order, and each
 * CarSeriesList parcels its own series.
 */
package com.obrerio.hyc.bean.carseries;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *
 * 车系列表（以下与品牌字母数组关联）
 */
public class CarSeriesKey implements Parcelable {

    //品牌图片地址
    private String brandImage;
    //汽车品牌首字母
    private List<CarSeriesList> carSeriesKeyWords=new ArrayList<>();

    public CarSeriesKey(){}
    /**
     * The list read here is a fixed-size Arrays.asList view, so callers must replace it through
     * setCarSeriesKeyWords rather than add to it.
     */
    public CarSeriesKey(Parcel in) {
        brandImage=in.readString();
        Parcelable[] parcelables = in.readParcelableArray(CarSeriesList.class.getClassLoader());
        carSeriesKeyWords = Arrays.asList(Arrays.asList(parcelables).toArray(new CarSeriesList[parcelables.length]));

    }
    public static final Creator<CarSeriesKey> CREATOR = new Creator<CarSeriesKey>() {
        @Override
        public CarSeriesKey createFromParcel(Parcel in) {
            return new CarSeriesKey(in);
        }

        @Override
        public CarSeriesKey[] newArray(int size) {
            return new CarSeriesKey[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandImage);
        // An empty list writes a zero-length array, which reads back as an empty list, not null.
        dest.writeParcelableArray(carSeriesKeyWords.toArray(new CarSeriesList[carSeriesKeyWords.size()]), flags);
    }

    public String getBrandImage() {
        return brandImage;
    }

    public void setBrandImage(String brandImage) {
        this.brandImage = brandImage;
    }

    public List<CarSeriesList> getCarSeriesKeyWords() {
        return carSeriesKeyWords;
    }

    public void setCarSeriesKeyWords(List<CarSeriesList> carSeriesKeyWords) {
        this.carSeriesKeyWords = carSeriesKeyWords;
    }
}
