/*
 * Carries the detail reply for one store and lets it travel between screens through Java
 * serialization. Serializing the store walks its whole object graph, which is why every nested
 * bean implements Serializable; a single non-serializable member would throw
 * NotSerializableException. The list fields also rely on the list objects the reply yields being
 * serializable. Apart from serialization, the classes only hold values and expose getters.
 */
package com.obrerio.hyc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one store: address, position, photos, ratings, offers and products. Passed between
 * screens as the Serializable extra "store", so the nested beans are Serializable too.
 */
public class StoreDetail implements Serializable {

    private String storeCode;
    private String storeName;
    private String storeAddress;
    private String phoneNumber;
    private String description;
    /**
     * distanceKm is text, not a number, and is kept exactly as the reply gives it.
     */
    private String distanceKm;
    private String storeImageUrl;
    private String smartShopUrl;
    /**
     * Null when the reply has no geoPoint. Inside it, latitude and longitude default to 0.0 if
     * absent, and that is a valid position, so a zero pair cannot be told apart from a missing
     * one.
     */
    private GeoPointBean geoPoint;
    private List<StoreImageDetailUrlListBean> storeImageDetailUrlList;
    /**
     * Each entry holds only an averageRating string, with no key naming the aspect it rates.
     */
    private List<StoreAverageRatesBean> storeAverageRates;
    private List<SpecialOfferListBean> specialOfferList;
    private List<ProductsBean> products;

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getDistanceKm() {
        return distanceKm;
    }

    public String getStoreImageUrl() {
        return storeImageUrl;
    }

    public String getSmartShopUrl() {
        return smartShopUrl;
    }

    public GeoPointBean getGeoPoint() {
        return geoPoint;
    }

    public List<StoreImageDetailUrlListBean> getStoreImageDetailUrlList() {
        return storeImageDetailUrlList;
    }

    public List<StoreAverageRatesBean> getStoreAverageRates() {
        return storeAverageRates;
    }

    public List<SpecialOfferListBean> getSpecialOfferList() {
        return specialOfferList;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    /**
     * Every nested type must keep implementing Serializable; a new nested bean added as a field
     * without it makes serializing the store throw.
     */
    public static class GeoPointBean implements Serializable {

        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    public static class StoreImageDetailUrlListBean implements Serializable {

        private String storeImageDeUrl;

        public String getStoreImageDeUrl() {
            return storeImageDeUrl;
        }
    }

    public static class StoreAverageRatesBean implements Serializable {

        private String averageRating;

        public String getAverageRating() {
            return averageRating;
        }
    }

    public static class SpecialOfferListBean implements Serializable {

        private String specialOfferCode;
        private String prefertitle;
        private String preferdes;

        public String getSpecialOfferCode() {
            return specialOfferCode;
        }

        public String getPrefertitle() {
            return prefertitle;
        }

        public String getPreferdes() {
            return preferdes;
        }
    }

    /**
     * price and purchaseTimes stay as unparsed text, so any arithmetic or sorting on them needs
     * parsing first.
     */
    public static class ProductsBean implements Serializable {

        private String code;
        private String name;
        private String imageUrl;
        private String price;
        private String purchaseTimes;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getPurchaseTimes() {
            return purchaseTimes;
        }
    }
}
