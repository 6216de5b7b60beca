/*
 * Holds the user's collected stores as parsed from the reply. The outer object wraps a list of
 * stores, and each store carries its own list of average ratings, one per rate type. Nothing here
 * has a setter, so screens only read these values. Distance and coordinates arrive as text and
 * must be converted by whoever needs numbers.
 */
package com.obrerio.hyc.bean.collect;

import java.util.List;

/**
 * Collected stores of the user (customer/collection/colletions, type PointOfService).
 */
public class StoreCollect {

    /**
     * Has no initializer, so it stays null when the reply does not set it; check for null before
     * iterating.
     */
    private List<CollectionStoresBean> collectionStores;

    public List<CollectionStoresBean> getCollectionStores() {
        return collectionStores;
    }

    /**
     * One collected store. name holds the store code; the server spells the address key adress.
     */
    public static class CollectionStoresBean {

        private String name;
        private String displayName;
        /**
         * Keep this spelling: the field name has to match the reply key for the value to be
         * filled.
         */
        private String adress;
        private String serviceCity;
        private String storeImageUrl;
        /**
         * Distance, latitude and longitude are strings; convert before any arithmetic, for example
         * Double.parseDouble("31.2") gives 31.2.
         */
        private String distance;
        private String latitude;
        private String longitude;
        /**
         * Has no initializer, so it is null when the reply leaves it out, just like the outer
         * list.
         */
        private List<AverageRateDetailBean> averageRateDetail;

        public String getName() {
            return name;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getAdress() {
            return adress;
        }

        public String getServiceCity() {
            return serviceCity;
        }

        public String getStoreImageUrl() {
            return storeImageUrl;
        }

        public String getDistance() {
            return distance;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public List<AverageRateDetailBean> getAverageRateDetail() {
            return averageRateDetail;
        }

        /**
         * Average rating of the store for one rate type.
         */
        public static class AverageRateDetailBean {

            private String rateType;
            /**
             * Primitive double, so a missing value reads as 0.0 rather than null, and that cannot
             * be told apart from a real zero rating.
             */
            private double averageRating;

            public String getRateType() {
                return rateType;
            }

            public double getAverageRating() {
                return averageRating;
            }
        }
    }
}
