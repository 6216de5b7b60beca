/*
 * Wraps a list of BrandLists groups so that the whole list can be passed through a Parcel.
 * writeToParcel copies the list into a typed array, and the Parcel constructor reads that array
 * back through each element's CREATOR. Each group parcels its own contents in turn.
 */
package com.obrerio.hyc.bean.brand;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrandKeyWord implements Parcelable {

    private List<BrandLists> brandKeyWords=new ArrayList<>();

    public BrandKeyWord(){}

    /**
     * The rebuilt list comes from Arrays.asList and has a fixed size, so adding or removing
     * entries afterwards throws UnsupportedOperationException.
     */
    public BrandKeyWord(Parcel in) {
        Parcelable[] parcelables = in.readParcelableArray(BrandLists.class.getClassLoader());
        brandKeyWords = Arrays.asList(Arrays.asList(parcelables).toArray(new BrandLists[parcelables.length]));
    }

    public static final Creator<BrandKeyWord> CREATOR = new Creator<BrandKeyWord>() {
        @Override
        public BrandKeyWord createFromParcel(Parcel in) {
            return new BrandKeyWord(in);
        }

        @Override
        public BrandKeyWord[] newArray(int size) {
            return new BrandKeyWord[size];
        }
    };

    public List<BrandLists> getBrandKeyWords() {
        return brandKeyWords;
    }

    public void setBrandKeyWords(List<BrandLists> brandKeyWords) {
        this.brandKeyWords = brandKeyWords;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelableArray(brandKeyWords.toArray(new BrandLists[brandKeyWords.size()]), flags);
    }

}
