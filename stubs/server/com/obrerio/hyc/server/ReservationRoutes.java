/*
 * Part of the stand-in for the app's back end (see Backend): reservations: upkeep, repair, quick paint, store visits, time slots, payment modes, points rules.
 */
package com.obrerio.hyc.server;

class ReservationRoutes {

    private final Backend backend;

    ReservationRoutes(Backend backend) {
        this.backend = backend;
    }
}
