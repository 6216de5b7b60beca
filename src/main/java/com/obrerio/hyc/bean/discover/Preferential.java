/*
 * Holds one page of store offers: a list of offers plus paging data whose total page count tells
 * the caller when to stop asking for more pages. Each offer carries its dates and run time as
 * text, its store, a nested picture object and whether the user collected it.
 */
package com.obrerio.hyc.bean.discover;

import java.util.List;

/**
 * One page of store offers (preferential/list).
 */
public class Preferential {

    private List<PrefersBean> prefers;
    /**
     * Null if the reply omits it, and calling getTotalPages through it then throws
     * NullPointerException.
     */
    private PaginationBean pagination;

    public List<PrefersBean> getPrefers() {
        return prefers;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    /**
     * One offer of a store. isCollection tells whether the user has collected it.
     */
    public static class PrefersBean {

        private String specialOfferCode;
        private String shortName;
        /**
         * beginDate, endDate and runTime are plain text; parse them before comparing dates.
         */
        private String beginDate;
        private String endDate;
        private String runTime;
        private String storeCode;
        private String storeName;
        /**
         * The picture sits in its own object, so reading the address takes
         * getSpecialofferpic().getUrl(), and either step may be null.
         */
        private SpecialofferpicBean specialofferpic;
        /**
         * The getter is named isIsCollection because bean naming adds "is" to a field that already
         * starts with it. Renaming the field changes both the key it maps to and the getter.
         */
        private boolean isCollection;

        public String getSpecialOfferCode() {
            return specialOfferCode;
        }

        public String getShortName() {
            return shortName;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getRunTime() {
            return runTime;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public String getStoreName() {
            return storeName;
        }

        public SpecialofferpicBean getSpecialofferpic() {
            return specialofferpic;
        }

        public boolean isIsCollection() {
            return isCollection;
        }

        /**
         * Picture of the offer.
         */
        public static class SpecialofferpicBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * Paging data; only the page count is read.
     */
    public static class PaginationBean {

        /**
         * Primitive int, so a missing key reads as 0. A loader that keeps going while page <
         * totalPages then stops at once, because 1 < 0 is false.
         */
        private int totalPages;

        public int getTotalPages() {
            return totalPages;
        }
    }
}
