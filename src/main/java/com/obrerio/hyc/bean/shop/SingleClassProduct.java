package com.obrerio.hyc.bean.shop;

import java.util.List;

/**
 * One page of the products of a shop category (product/categoryPList).
 */
public class SingleClassProduct {

    private List<ProductsBean> products;
    private PaginationBean pagination;

    public List<ProductsBean> getProducts() {
        return products;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    /**
     * A product of the category; it has the fields of a home category tile, so lists of both mix.
     */
    public static class ProductsBean extends HomeClassifyProduct {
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
