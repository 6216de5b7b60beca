/*
 * Response for one home category: its code, description, name and image, plus a list of brand
 * entries and a list of products. It extends BaseResponse, and every getter shown returns a
 * non-null value, with empty strings for text and a fresh empty list for a missing collection. The
 * setters store their arguments unchanged, null included.
 */
package com.obrerio.hyc.bean.shop;

import com.obrerio.hyc.bean.BaseResponse;

import java.util.ArrayList;

public class HomeClassifyRes extends BaseResponse{

    private String homeCategoryCode;
    private String homeCategoryDesc;
    private String homeCategoryName;
    private String image;
    private ArrayList<HomeCategory> homeCategories;
    private ArrayList<HomeClassifyProduct> products;

    public ArrayList<HomeClassifyProduct> getProducts() {
        // The empty list is created on each call and never saved into the field, so adding to it
        // changes nothing here. Use the setter to keep a list.
        return products==null?new ArrayList<>():products;
    }

    public void setProducts(ArrayList<HomeClassifyProduct> products) {
        this.products = products;
    }

    public ArrayList<HomeCategory> getHomeCategories() {
        // The same fallback applies to the brand list: a new empty list on each call, never
        // stored.
        return homeCategories==null?new ArrayList<>():homeCategories;
    }

    public String getHomeCategoryCode() {
        return homeCategoryCode==null?"":homeCategoryCode;
    }

    public String getHomeCategoryDesc() {
        return homeCategoryDesc==null?"":homeCategoryDesc;
    }

    public String getHomeCategoryName() {
        return homeCategoryName==null?"":homeCategoryName;
    }

    public String getImage() {
        return image==null?"":image;
    }

    public void setHomeCategories(ArrayList<HomeCategory> homeCategories) {
        this.homeCategories = homeCategories;
    }

    public void setHomeCategoryCode(String homeCategoryCode) {
        this.homeCategoryCode = homeCategoryCode;
    }

    public void setHomeCategoryDesc(String homeCategoryDesc) {
        this.homeCategoryDesc = homeCategoryDesc;
    }

    public void setHomeCategoryName(String homeCategoryName) {
        this.homeCategoryName = homeCategoryName;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
