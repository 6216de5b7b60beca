/*
 * Response holding the list of cars with their appointment cards, plus an image URL; both getters
 * turn a stored null into an empty value.
 */
package com.obrerio.hyc.bean.coupon;

import com.obrerio.hyc.bean.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponRes extends BaseResponse implements Serializable {

    private ArrayList<CarTypeCardList> carTypeCardList;
    private String imageUrl;

    public ArrayList<CarTypeCardList> getCarTypeCardList() {
        // A null field yields a new empty ArrayList that is not stored, so adding to that list
        // does not change this object.
        return carTypeCardList == null ? new ArrayList<>() : carTypeCardList;
    }

    public void setCarTypeCardList(ArrayList<CarTypeCardList> carTypeCardList) {
        this.carTypeCardList = carTypeCardList;
    }

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
