/*
 * Carries the reply to a new reservation as six string fields, readable only through getters. With
 * no setters or constructor, the values are whatever filled the fields when the reply was read.
 */
package com.obrerio.hyc.bean.reservation;

/**
 * A reservation just made (users/addopenreserve); the success screen shows these values.
 */
public class OpenReservation {

    private String reserveCode;
    private String reserveStatus;
    /**
     * Kept as the reply's text; nothing here parses it.
     */
    private String reserveTime;
    private String storeName;
    private String contactName;
    private String contactCellPhone;

    public String getReserveCode() {
        return reserveCode;
    }

    public String getReserveStatus() {
        return reserveStatus;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactCellPhone() {
        return contactCellPhone;
    }
}
