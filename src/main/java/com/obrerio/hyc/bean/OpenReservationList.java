/*
 * Response page of reservations: pagination data plus a list of ReservationBean. Only
 * ReservationBean is Parcelable, so a single reservation can travel between screens in an Intent,
 * while the page wrapper cannot.
 */
package com.obrerio.hyc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of the user's open reservations (insurance, used car and the like).
 */
public class OpenReservationList {

    private PaginationBean pagination;
    private List<ReservationBean> reservation;

    public PaginationBean getPagination() {
        return pagination;
    }

    /**
     * Stays null unless the parsed response sets it; check it before iterating.
     */
    public List<ReservationBean> getReservation() {
        return reservation;
    }

    /**
     * One reservation. Passed to the detail screen as the Parcelable extra "reservationBean".
     */
    public static class ReservationBean implements Parcelable {

        private String reserveCode;
        private String reserveType;
        private String reserveStatus;
        private String reservePerson;
        private String contactPhoneNumber;
        private String plateNumber;
        private String storeName;
        private String storeImageDeUrl;

        public String getReserveCode() {
            return reserveCode;
        }

        public String getReserveType() {
            return reserveType;
        }

        public String getReserveStatus() {
            return reserveStatus;
        }

        public String getReservePerson() {
            return reservePerson;
        }

        public String getContactPhoneNumber() {
            return contactPhoneNumber;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreImageDeUrl() {
            return storeImageDeUrl;
        }

        /**
         * Public no-argument constructor for building an empty instance; the Parcel constructor is
         * kept for CREATOR.
         */
        public ReservationBean() {
        }

        /**
         * Reads the fields in the order writeToParcel wrote them.
         */
        protected ReservationBean(Parcel in) {
            // The read order must match writeToParcel exactly; swapping two lines silently moves
            // one field's value into another.
            reserveCode = in.readString();
            reserveType = in.readString();
            reserveStatus = in.readString();
            reservePerson = in.readString();
            contactPhoneNumber = in.readString();
            plateNumber = in.readString();
            storeName = in.readString();
            storeImageDeUrl = in.readString();
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Adding a field means writing it here and reading it at the same position in the
            // Parcel constructor.
            dest.writeString(reserveCode);
            dest.writeString(reserveType);
            dest.writeString(reserveStatus);
            dest.writeString(reservePerson);
            dest.writeString(contactPhoneNumber);
            dest.writeString(plateNumber);
            dest.writeString(storeName);
            dest.writeString(storeImageDeUrl);
        }

        /**
         * Android looks up this field by the name CREATOR when unparcelling; renaming it breaks
         * reading the extra.
         */
        public static final Creator<ReservationBean> CREATOR = new Creator<ReservationBean>() {
            @Override
            public ReservationBean createFromParcel(Parcel source) {
                return new ReservationBean(source);
            }

            @Override
            public ReservationBean[] newArray(int size) {
                // Used by Parcel to build typed arrays; the elements start as null.
                return new ReservationBean[size];
            }
        };
    }
}
