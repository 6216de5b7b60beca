/*
 * Part of the stand-in for the app's back end (see Backend): orders and payment: service and mall orders, cancel, refund, evaluate, pay sign and pay result.
 */
package com.obrerio.hyc.server;

class OrderRoutes {

    private final Backend backend;

    OrderRoutes(Backend backend) {
        this.backend = backend;
    }
}
