/*
 * Part of the stand-in for the app's back end (see Backend): insurance repair and renewal, the E-bao card, free-maintenance cards, insurance records.
 */
package com.obrerio.hyc.server;

class InsuranceRoutes {

    private final Backend backend;

    InsuranceRoutes(Backend backend) {
        this.backend = backend;
    }
}
