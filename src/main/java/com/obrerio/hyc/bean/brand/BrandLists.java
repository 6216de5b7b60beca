/*
 * Holds one initial-letter group of brands: a letter code, its display name and the brands under
 * it. writeToParcel writes the code, then the name, then the brand array. The Parcel constructor
 * reads those three values back in the same order, so changing the order on one side alone would
 * misread the stream.
 */
package com.obrerio.hyc.bean.brand;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrandLists implements Parcelable {

    //品牌首字母
    private String keyCode;
    //品牌首字母名称
    private String keyName;
    //品牌列表
    private List<Brand> brandList=new ArrayList<>();

    public BrandLists(){}
    /**
     * Array elements are rebuilt with Brand's class loader. The resulting list has a fixed size,
     * unlike the ArrayList that a default-constructed instance starts with.
     */
    public BrandLists(Parcel in) {
        keyCode = in.readString();
        keyName = in.readString();
        Parcelable[] parcelables = in.readParcelableArray(Brand.class.getClassLoader());
        brandList = Arrays.asList(Arrays.asList(parcelables).toArray(new Brand[parcelables.length]));
    }

    public static final Creator<BrandLists> CREATOR = new Creator<BrandLists>() {
        @Override
        public BrandLists createFromParcel(Parcel in) {
            return new BrandLists(in);
        }

        @Override
        public BrandLists[] newArray(int size) {
            return new BrandLists[size];
        }
    };

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public List<Brand> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<Brand> brandList) {
        this.brandList = brandList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyCode);
        dest.writeString(keyName);
        dest.writeParcelableArray(brandList.toArray(new Brand[brandList.size()]), flags);

    }
}
