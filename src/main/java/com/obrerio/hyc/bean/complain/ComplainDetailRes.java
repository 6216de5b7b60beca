/*
 * Holds one complaint's detail as read from the reply: who filed it, for which car and store, the
 * text and pictures, and the store's reply with its date. Only resultStatus can change after
 * parsing, through its setter.
 */
package com.obrerio.hyc.bean.complain;

import java.util.List;

/**
 * One complaint with its reply (complaint/getcomplaintdetail).
 * status is display text ("已接收", "处理中", "已完成"); resultStatus is "", SATISFIED or UNSATISFIED.
 */
public class ComplainDetailRes {

    private String code;
    private String name;
    private String mobilePhone;
    private String carCode;
    private String storeName;
    private String time;
    private String comment;
    /**
     * Uses the shared PicturesBean of this package and is null when the reply does not set it.
     */
    private List<PicturesBean> pictures;
    private String reply;
    private String replyDate;
    private String status;
    private String resultStatus;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getCarCode() {
        return carCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTime() {
        return time;
    }

    public String getComment() {
        return comment;
    }

    public List<PicturesBean> getPictures() {
        return pictures;
    }

    public String getReply() {
        return reply;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public String getStatus() {
        return status;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * Overwrites the parsed value. Any string is stored; it is not checked against SATISFIED or
     * UNSATISFIED.
     */
    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }
}
