/*
 * Holds one complaint record as serializable string fields, and each getter turns a null field
 * into an empty string so callers and views can use the value without null checks. Setters store
 * whatever they receive, including null, and the substitution happens only on read.
 */
package com.obrerio.hyc.bean;

import java.io.Serializable;

public class ComplaintDetail implements Serializable {
    private String code;//订单号
    private String carCode;//车牌号
    private String comment;//投诉内容
    private String headline;//投诉标题
    private String mobilePhone;//顾客手机号
    private String name;// 姓名
    private String storeName;//投诉门店
    private String time;//投诉时间
    private String reply; // 回复
    private String replyDate; // 回复日期

    /**
     * Returns "" rather than null, so here a stored empty string and an unset field look the same;
     * every getter below follows this rule.
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCarCode() {
        return carCode == null ? "" : carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public String getComment() {
        return comment == null ? "" : comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getHeadline() {
        return headline == null ? "" : headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getMobilePhone() {
        return mobilePhone == null ? "" : mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStoreName() {
        return storeName == null ? "" : storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Reply and its date stay empty strings until set, so an unanswered complaint reads as blank
     * rather than null.
     */
    public String getReply() {
        return reply == null ? "" : reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReplyDate() {
        return replyDate == null ? "" : replyDate;
    }

    public void setReplyDate(String replyDate) {
        this.replyDate = replyDate;
    }
}
