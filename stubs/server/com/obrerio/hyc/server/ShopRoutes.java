/*
 * Part of the stand-in for the app's back end (see Backend): the online shop: banners, categories, flash sale, products, search, reviews, cart and checkout.
 */
package com.obrerio.hyc.server;

class ShopRoutes {

    private final Backend backend;

    ShopRoutes(Backend backend) {
        this.backend = backend;
    }
}
