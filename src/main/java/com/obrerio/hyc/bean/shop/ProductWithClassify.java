/*
 * Models the categories reply: a list of categories, each with a code, a name and a list of
 * product tiles, plus paging data with a page count. All values are exposed only through getters.
 * The tile's price and order count stay as text.
 */
package com.obrerio.hyc.bean.shop;

import java.util.List;

/**
 * Shop categories, each with its first products (product/productList).
 */
public class ProductWithClassify {

    /**
     * Null when never filled, so check it before iterating.
     */
    private List<CategoriesBean> categories;
    private PaginationBean pagination;

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    /**
     * One category and its products.
     */
    public static class CategoriesBean {

        private String categoryCode;
        private String categoryName;
        private List<ProductsBean> products;

        public String getCategoryCode() {
            return categoryCode;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        /**
         * One product tile; price and orderCount are only shown as text.
         */
        public static class ProductsBean {

            private String productCode;
            private String productName;
            private String productImage;
            /**
             * Kept as text for display, so comparing or summing prices needs parsing first.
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

    /**
     * Paging data; only the page count is read.
     */
    public static class PaginationBean {

        /**
         * A primitive int, so it reads 0 when never filled.
         */
        private int numberOfPages;

        public int getNumberOfPages() {
            return numberOfPages;
        }
    }
}
