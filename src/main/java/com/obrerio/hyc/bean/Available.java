/*
 * Pairs an availability flag with a list of product entries; the flag defaults to false and the
 * list to null until set.
 */
package com.obrerio.hyc.bean;

import java.util.List;

public class Available {
    private boolean available;
    private List<productBean> productlist;

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public List<productBean> getProductlist() {
        return productlist;
    }

    public void setProductlist(List<productBean> productlist) {
        this.productlist = productlist;
    }

    public class productBean {
    }
}
