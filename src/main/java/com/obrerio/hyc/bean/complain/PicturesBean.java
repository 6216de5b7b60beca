package com.obrerio.hyc.bean.complain;

/**
 * A picture attached to a complaint or an after-sales review.
 */
public class PicturesBean {

    private String pictureUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }
}
