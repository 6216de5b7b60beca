/*
 * Models one page of a store's recommended products as a paging block giving the page count and a
 * list of products with code, name, image, price and order count. Both nested types are local to
 * this class, so its PaginationBean reads numberOfPages rather than the top-level totalPages.
 */
package com.obrerio.hyc.bean;

import java.util.List;

/**
 * One page of the products a store recommends.
 */
public class StoreRecommendProduct {

    private PaginationBean pagination;
    private List<ProductsBean> products;

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public static class PaginationBean {

        private int numberOfPages;

        public int getNumberOfPages() {
            return numberOfPages;
        }
    }

    public static class ProductsBean {

        private String productCode;
        private String productName;
        private String productImage;
        /**
         * price and orderCount stay as unparsed text.
         */
        private String price;
        private String orderCount;

        public String getProductCode() {
            return productCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getPrice() {
            return price;
        }

        public String getOrderCount() {
            return orderCount;
        }
    }
}
