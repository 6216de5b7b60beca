/*
 * Holds a reservation code and a status string as a plain mutable pair. Neither getter supplies a
 * default, so fields that were never set read as null.
 */
package com.obrerio.hyc.bean.reservation;

public class CancelOtherReservation {
    private String reserveCode;
    private String reserveStatus;

    public String getReserveCode() {
        return reserveCode;
    }

    public void setReserveCode(String reserveCode) {
        this.reserveCode = reserveCode;
    }

    public String getReserveStatus() {
        return reserveStatus;
    }

    public void setReserveStatus(String reserveStatus) {
        this.reserveStatus = reserveStatus;
    }
}
