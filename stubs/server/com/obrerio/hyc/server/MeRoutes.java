/*
 * Part of the stand-in for the app's back end (see Backend): the Me tab: profile, cars, binding, daily sign-in, referrer, maintenance history.
 */
package com.obrerio.hyc.server;

class MeRoutes {

    private final Backend backend;

    MeRoutes(Backend backend) {
        this.backend = backend;
    }
}
