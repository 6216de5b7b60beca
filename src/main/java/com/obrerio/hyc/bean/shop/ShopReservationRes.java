/*
 * Response that carries store, car type, series, city and logo fields for a shop reservation, all
 * as strings. Each getter turns null into an empty string, so an absent field and an explicitly
 * empty one look the same to callers. The setters store values unchanged, null included. The class
 * extends BaseResponse and is also Serializable.
 */
package com.obrerio.hyc.bean.shop;

import com.obrerio.hyc.bean.BaseResponse;

import java.io.Serializable;

public class ShopReservationRes extends BaseResponse implements Serializable{

    private String storeCode;
    private String carTypeCode;
    /**
     * The series id is text, not a number, so it compares as a string.
     */
    private String carSeriesId;
    private String carTypeName;
    private String cityCode;
    private String carTypeLogoImageUrl;



    public String getStoreCode() {
        return storeCode==null?"":storeCode;
    }

    public String getCarTypeCode() {
        return carTypeCode==null?"":carTypeCode;
    }

    public String getCarSeriesId() {
        return carSeriesId==null?"":carSeriesId;
    }

    public String getCarTypeName() {
        return carTypeName==null?"":carTypeName;
    }

    public String getCityCode() {
        return cityCode==null?"":cityCode;
    }

    public String getCarTypeLogoImageUrl() {
        return carTypeLogoImageUrl==null?"":carTypeLogoImageUrl;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setCarSeriesId(String carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public void setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
    }

    public void setCarTypeLogoImageUrl(String carTypeLogoImageUrl) {
        this.carTypeLogoImageUrl = carTypeLogoImageUrl;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
