package com.obrerio.hyc.bean.discover;

import java.util.List;

/**
 * One page of best-selling products of a shop category (product/categoryPList).
 */
public class HotSell {

    private List<ProductsBean> products;
    private PaginationBean pagination;

    public List<ProductsBean> getProducts() {
        return products;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    /**
     * One product tile; price and orderCount are only shown as text.
     */
    public static class ProductsBean {

        private String productCode;
        private String productName;
        private String productImage;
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

    /**
     * Paging data; only the page count is read.
     */
    public static class PaginationBean {

        private int numberOfPages;

        public int getNumberOfPages() {
            return numberOfPages;
        }
    }
}
