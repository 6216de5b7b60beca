/*
 * Describes one product in a home listing as Serializable data. Most getters replace null with a
 * default, an empty string for text and 0 for stock, so display code can bind the values directly.
 * getPoints is the exception and returns null when points were never set. Price and order count
 * stay as text, so any arithmetic must parse them first.
 */
package com.obrerio.hyc.bean.shop;

import java.io.Serializable;

public class HomeClassifyProduct implements Serializable{
    private Long points;
    private String orderCount;
    private String price;
    private String productCode;
    private String productImage;
    private String productName;
    private String storeName;
    /**
     * Boxed so the value can be absent. getStock maps absence to 0, which cannot be told apart
     * from a real stock of zero.
     */
    private Integer stock;

    public Integer getStock() {
        return stock==null?0:stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public String getStoreName() {
        return storeName==null?"":storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getOrderCount() {
        return orderCount==null?"":orderCount;
    }

    public String getPrice() {
        return price==null?"":price;
    }

    public String getProductCode() {
        return productCode==null?"":productCode;
    }

    public String getProductImage() {
        return productImage==null?"":productImage;
    }

    public String getProductName() {
        return productName==null?"":productName;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
    public Long getPoints() {
        return points;
    }
    public void setPoints(Long points) {
        this.points = points;
    }
}
