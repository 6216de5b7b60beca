/*
 * Part of the stand-in for the app's back end (see Backend): coupons, points, favourites, inbox, complaints, dealer ratings, self-update.
 */
package com.obrerio.hyc.server;

class MiscRoutes {

    private final Backend backend;

    MiscRoutes(Backend backend) {
        this.backend = backend;
    }
}
