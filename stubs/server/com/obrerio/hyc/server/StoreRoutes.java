/*
 * Part of the stand-in for the app's back end (see Backend): cities, brands, car series and types, stores and their staff, comments and offers.
 */
package com.obrerio.hyc.server;

class StoreRoutes {

    private final Backend backend;

    StoreRoutes(Backend backend) {
        this.backend = backend;
    }
}
