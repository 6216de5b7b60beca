/*
 * Response for a timed sale: a product list, a banner image, an activity name, three time strings
 * and a status code. Every getter returns a non-null value, with text fields falling back to "",
 * the product list to a new empty list and status to 0. The time values stay as strings, so
 * comparing serverTime with startTime or endTime needs parsing outside this class.
 */
package com.obrerio.hyc.bean.shop;

import com.obrerio.hyc.bean.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class SekillRes extends BaseResponse implements Serializable{


    /**
     * endTime : 如果已结束,取这个时间
     * serverTime : 服务器时间
     * startTime : 如果未开始,取此时间
     * status : 0 未开始,1进行中,2已结束
     * activityName : 这个只有在banner为空的时候才取值
     */

    private ArrayList<HomeClassifyProduct> products;
    private String image;
    private String activityName;
    private String endTime;
    private String serverTime;
    private String startTime;
    private Integer status;


    public ArrayList<HomeClassifyProduct> getProducts() {
        // The fallback list is new on each call and is never stored in the field.
        return products==null?new ArrayList<>():products;
    }

    public String getImage() {
        return image==null?"":image;
    }

    public Integer getStatus() {
        // A missing status reads as 0, the same as an explicit 0, so the two cases cannot be told
        // apart here.
        return status==null?0:status;
    }

    public String getActivityName() {
        return activityName==null?"":activityName;
    }

    public String getEndTime() {
        return endTime==null?"":endTime;
    }

    public String getServerTime() {
        return serverTime==null?"":serverTime;
    }

    public String getStartTime() {
        return startTime==null?"":startTime;
    }

    public void setProducts(ArrayList<HomeClassifyProduct> products) {
        this.products = products;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
