package com.obrerio.hyc.bean.complain;

import java.util.ArrayList;
import java.util.List;

/**
 * After-sales (DBM) orders of the user, rated or not (bw/orderreviewlist).
 */
public class HistoryOrderRes {

    /** Named as the JSON key, with its capitals, so Gson maps it without an annotation. */
    private List<Complain> DBMOrders;

    public List<Complain> getDBMOrders() {
        return DBMOrders;
    }

    /**
     * One after-sales order as the rating list shows it.
     */
    public static class Complain {

        private String code;
        private String storeName;
        private String orderTime;
        private boolean reviewed;
        private boolean hasAddtional;
        private String reviewComment;
        private ArrayList<JobList> jobTypeList;

        public String getCode() {
            return code;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public boolean getReviewed() {
            return reviewed;
        }

        public boolean getHasAddtional() {
            return hasAddtional;
        }

        public String getReviewComment() {
            return reviewComment;
        }

        public ArrayList<JobList> getJobTypeList() {
            return jobTypeList;
        }
    }
}
