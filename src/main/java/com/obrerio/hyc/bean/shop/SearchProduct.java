package com.obrerio.hyc.bean.shop;

import java.util.List;

/**
 * One page of products matching a search (product/q).
 */
public class SearchProduct {

    private List<ProductsBean> products;
    private PaginationBean pagination;

    public List<ProductsBean> getProducts() {
        return products;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    /**
     * A found product; it has the fields of a home category tile, so lists of both mix.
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
