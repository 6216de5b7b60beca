/*
 * Holds one after-sales order detail in three nested layers: the order itself (store, time,
 * counter, jobs), the customer's review with its scores, pictures and the store's reply, and a
 * follow-up under that review. Object and list fields have no initializer, so each is null unless
 * the reply sets it. Check reviewed and null first, then read customerReview. Both review levels
 * keep their pictures as ArrayLists of the package's shared PicturesBean.
 */
package com.obrerio.hyc.bean.complain;

import java.util.ArrayList;
import java.util.List;

/**
 * One after-sales (DBM) order with the customer's rating, if any (bw/getdbmorderdetail).
 */
public class DBMRateDetailRes {

    private String storeName;
    private String orderTime;
    /**
     * Held as text; parse it before any arithmetic.
     */
    private String kmCounter;
    /**
     * Primitive, so a missing key reads as false.
     */
    private boolean reviewed;
    private List<JobList> jobTypeList;
    private CustomerReviewBean customerReview;

    public String getStoreName() {
        return storeName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getKmCounter() {
        return kmCounter;
    }

    public boolean getReviewed() {
        return reviewed;
    }

    public List<JobList> getJobTypeList() {
        return jobTypeList;
    }

    public CustomerReviewBean getCustomerReview() {
        return customerReview;
    }

    /**
     * The customer's rating, the store's reply and an optional follow-up.
     */
    public static class CustomerReviewBean {

        private String comment;
        private List<RateDetailsBean> rateDetails;
        /**
         * The getter returns ArrayList rather than List, so narrowing this type changes the
         * getter's signature.
         */
        private ArrayList<PicturesBean> pictures;
        private String reply;
        private String replyDate;
        /**
         * Primitive, so a missing key reads as false.
         */
        private boolean customerReplyed;
        /**
         * Null unless the reply carries a follow-up.
         */
        private AddtionalBean addtional;

        public String getComment() {
            return comment;
        }

        public List<RateDetailsBean> getRateDetails() {
            return rateDetails;
        }

        public ArrayList<PicturesBean> getPictures() {
            return pictures;
        }

        public String getReply() {
            return reply;
        }

        public String getReplyDate() {
            return replyDate;
        }

        public boolean isCustomerReplyed() {
            return customerReplyed;
        }

        public AddtionalBean getAddtional() {
            return addtional;
        }

        /**
         * The customer's follow-up comment.
         */
        public static class AddtionalBean {

            private String addtionalDate;
            private String content;
            private ArrayList<PicturesBean> pictures;

            public String getAddtionalDate() {
                return addtionalDate;
            }

            public String getContent() {
                return content;
            }

            public ArrayList<PicturesBean> getPictures() {
                return pictures;
            }
        }

        /**
         * Score for one rate type, as text such as "4.0".
         */
        public static class RateDetailsBean {

            /**
             * Unlike the score in ReviewInfo, this one has no rate type field, only the score
             * text.
             */
            private String rating;

            public String getRating() {
                return rating;
            }
        }
    }
}
