/*
 * Mirrors a reply that nests one order object, from which only its status string is read.
 */
package com.obrerio.hyc.bean;

/**
 * Current status of one order.
 */
public class OrderStatusResult {

    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public static class OrderBean {

        private String orderStatus;

        public String getOrderStatus() {
            return orderStatus;
        }
    }
}
