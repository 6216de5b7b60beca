package com.obrerio.hyc.bean;

/**
 * Paging data of a list reply; only the page count is read.
 */
public class PaginationBean {

    private int totalPages;

    public int getTotalPages() {
        return totalPages;
    }
}
