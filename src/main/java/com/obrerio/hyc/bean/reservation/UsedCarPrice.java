package com.obrerio.hyc.bean.reservation;

import java.util.List;

/**
 * Price bands offered for a used-car valuation (users/secondHandCar/prices).
 */
public class UsedCarPrice {

    private List<PricesBean> prices;

    public List<PricesBean> getPrices() {
        return prices;
    }

    /**
     * One price band; price is its label.
     */
    public static class PricesBean {

        private String code;
        private String price;

        public String getCode() {
            return code;
        }

        public String getPrice() {
            return price;
        }
    }
}
