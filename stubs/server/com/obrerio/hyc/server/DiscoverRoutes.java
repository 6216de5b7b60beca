/*
 * Part of the stand-in for the app's back end (see Backend): the Home tab's web entries and the Discover tab: offers, articles, hot sellers, road rescue.
 */
package com.obrerio.hyc.server;

class DiscoverRoutes {

    private final Backend backend;

    DiscoverRoutes(Backend backend) {
        this.backend = backend;
    }
}
