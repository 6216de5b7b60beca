/*
 * Holds a store's reservable time slots and its car pick-up flag from the reply. Each slot also
 * has a selection flag that the screen toggles through setSelected. The selection lives on the
 * slot objects themselves, so reusing the same list keeps earlier choices until they are set back
 * to false.
 */
package com.obrerio.hyc.bean;

import java.util.List;

/**
 * The time slots a store can take a reservation in, and whether it offers car pick-up.
 * ReservationTime.selected is set on the client.
 */
public class StoreReservetimeList {

    private boolean c2TakeCar;
    private List<ReservationTime> reservationTimes;

    public boolean isC2TakeCar() {
        return c2TakeCar;
    }

    public List<ReservationTime> getReservationTimes() {
        return reservationTimes;
    }

    public static class ReservationTime {

        private String code;
        private String beginTime;
        private String endTime;
        /**
         * availableStations and discount are unparsed text, not counts or rates.
         */
        private String availableStations;
        private String discount;
        /**
         * Not part of the reply, so it starts false for every slot.
         */
        private boolean selected;

        public String getCode() {
            return code;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getAvailableStations() {
            return availableStations;
        }

        public String getDiscount() {
            return discount;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
