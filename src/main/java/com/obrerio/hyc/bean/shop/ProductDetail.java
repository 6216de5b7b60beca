/*
 * Holds one product's detail reply as flat fields plus a nested StoreBean, all read-only through
 * getters. Prices, sales and score are text for display, and points is a long. The seckill fields
 * describe a timed sale through a flag, an int status and time strings. Boxed fields such as
 * stockNumber and seckillProduct can be null, while primitive fields fall back to 0 when never
 * filled.
 */
package com.obrerio.hyc.bean.shop;

import java.util.List;

/**
 * One shop product as its detail page shows it (product/detail/{productCode}/{phoneNumber}).
 * collected is "true" when the user has collected it; the seckill times use yyyy-MM-dd HH:mm:ss.
 */
public class ProductDetail {

    private String productCode;
    private String productName;
    private List<String> productImages;
    /**
     * Both prices are text, so any arithmetic needs parsing first, and an empty or non-numeric
     * value fails to parse.
     */
    private String price;
    private String originPrice;
    private long points;
    private String description;
    private String expiryDate;
    private String sellNumber;
    /**
     * Integer rather than int, so a missing stock reads as null instead of 0. Unboxing it without
     * a null check throws NullPointerException.
     */
    private Integer stockNumber;
    private String averageScore;
    /**
     * A string, not a boolean, so compare it with "true". Call equals on the constant so that a
     * null field does not throw.
     */
    private String collected;
    private String productOwner;
    /**
     * Boxed like stockNumber: it is null when never filled, and unboxing null throws
     * NullPointerException.
     */
    private Boolean seckillProduct;
    /**
     * A primitive int, so it reads 0 when never filled.
     */
    private int seckillStatus;
    /**
     * The seckill start and end times follow yyyy-MM-dd HH:mm:ss, where HH is a 24-hour hour.
     * systemTime is also kept as a string.
     */
    private String seckillStartTime;
    private String seckillEndTime;
    private String systemTime;
    private StoreBean store;

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public List<String> getProductImages() {
        return productImages;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public long getPoints() {
        return points;
    }

    public String getDescription() {
        return description;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getSellNumber() {
        return sellNumber;
    }

    public Integer getStockNumber() {
        return stockNumber;
    }

    public String getAverageScore() {
        return averageScore;
    }

    public String getCollected() {
        return collected;
    }

    public String getProductOwner() {
        return productOwner;
    }

    public Boolean getSeckillProduct() {
        return seckillProduct;
    }

    public int getSeckillStatus() {
        return seckillStatus;
    }

    public String getSeckillStartTime() {
        return seckillStartTime;
    }

    public String getSeckillEndTime() {
        return seckillEndTime;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public StoreBean getStore() {
        return store;
    }

    /**
     * The store that sells the product.
     */
    public static class StoreBean {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
