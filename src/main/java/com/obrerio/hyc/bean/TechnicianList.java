/*
 * Holds a store's technician list from the reply, and lets each technician travel inside an Intent
 * by writing itself to a Parcel. The constructor that reads a Parcel must take the fields in the
 * exact order writeToParcel puts them, because a Parcel is read by position.
 */
package com.obrerio.hyc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The repair technicians of a store.
 */
public class TechnicianList {

    private List<Cgatechnician> cgatechniciansList;

    public List<Cgatechnician> getCgatechniciansList() {
        return cgatechniciansList;
    }

    /**
     * One technician. Passed between screens as the Parcelable extra "cgatechnician".
     */
    public static class Cgatechnician implements Parcelable {

        private String code;
        private String name;
        private String photo;
        private String grade;
        private String workingLife;
        /**
         * orderCount is a String here, unlike the int in the service-advisor bean, so both parcel
         * sides use string calls for it.
         */
        private String orderCount;
        private String description;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getGrade() {
            return grade;
        }

        public String getWorkingLife() {
            return workingLife;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Declared explicitly because adding the Parcel constructor removes the implicit
         * no-argument constructor.
         */
        public Cgatechnician() {
        }

        /**
         * Reads the fields in the order writeToParcel wrote them.
         */
        protected Cgatechnician(Parcel in) {
            code = in.readString();
            name = in.readString();
            photo = in.readString();
            grade = in.readString();
            workingLife = in.readString();
            orderCount = in.readString();
            description = in.readString();
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Seven strings are written in declaration order. A field added here must be read at
            // the same position in the Parcel constructor, or every following field is read
            // shifted.
            dest.writeString(code);
            dest.writeString(name);
            dest.writeString(photo);
            dest.writeString(grade);
            dest.writeString(workingLife);
            dest.writeString(orderCount);
            dest.writeString(description);
        }

        /**
         * Android looks up this public static field by its exact name when rebuilding a technician
         * from the extra, and newArray supplies typed arrays.
         */
        public static final Creator<Cgatechnician> CREATOR = new Creator<Cgatechnician>() {
            @Override
            public Cgatechnician createFromParcel(Parcel source) {
                return new Cgatechnician(source);
            }

            @Override
            public Cgatechnician[] newArray(int size) {
                return new Cgatechnician[size];
            }
        };
    }
}
