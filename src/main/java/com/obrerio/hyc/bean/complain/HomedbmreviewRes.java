package com.obrerio.hyc.bean.complain;

/**
 * Counts of rated and unrated after-sales orders shown on the Me tab (bw/gethomedbmreview).
 */
public class HomedbmreviewRes {

    private int reviewedCount;
    private int unReviewedCount;

    public int getReviewedCount() {
        return reviewedCount;
    }

    public int getUnReviewedCount() {
        return unReviewedCount;
    }
}
