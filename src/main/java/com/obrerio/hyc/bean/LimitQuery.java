/*
 * Carries page number and page size for a paged request; getters turn a null field into 0, so
 * LimitQuery(null, 20).getCurrentPage() returns 0 while getPageSize() returns 20.
 */
package com.obrerio.hyc.bean;

public class LimitQuery {
    private Integer currentPage;
    private Integer pageSize;

    public LimitQuery(Integer currentPage, Integer pageSize) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    public Integer getCurrentPage() {
        return currentPage == null ? 0 : currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getPageSize() {
        return pageSize == null ? 0 : pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
