/*
 * Holds a store's service-advisor list from the reply, and lets each advisor travel inside an
 * Intent by writing itself to a Parcel. The write and read sides must list the fields in the same
 * order with matching types, because a Parcel stores values by position, not by name.
 */
package com.obrerio.hyc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The service advisors of a store.
 */
public class ServiceAdvisorList {

    private List<Serviceadvisor> serviceadvisorsList;

    public List<Serviceadvisor> getServiceadvisorsList() {
        return serviceadvisorsList;
    }

    /**
     * One service advisor. Passed between screens as the Parcelable extra "serviceadvisor".
     */
    public static class Serviceadvisor implements Parcelable {

        private String code;
        private String name;
        private String photo;
        private String grade;
        /**
         * orderCount is the only int here, so it is written with writeInt and read with readInt. A
         * string call on either side alone would shift every later field.
         */
        private int orderCount;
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

        public int getOrderCount() {
            return orderCount;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Declared explicitly because adding the Parcel constructor removes the implicit
         * no-argument constructor.
         */
        public Serviceadvisor() {
        }

        /**
         * Reads the fields in the order writeToParcel wrote them.
         */
        protected Serviceadvisor(Parcel in) {
            code = in.readString();
            name = in.readString();
            photo = in.readString();
            grade = in.readString();
            orderCount = in.readInt();
            description = in.readString();
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Adding a field means writing it here and reading it at the same position in the
            // Parcel constructor; otherwise description and any later value are read from the
            // wrong slot.
            dest.writeString(code);
            dest.writeString(name);
            dest.writeString(photo);
            dest.writeString(grade);
            dest.writeInt(orderCount);
            dest.writeString(description);
        }

        /**
         * Android looks up this public static field by its exact name when rebuilding an advisor
         * from the extra, and newArray supplies typed arrays of advisors.
         */
        public static final Creator<Serviceadvisor> CREATOR = new Creator<Serviceadvisor>() {
            @Override
            public Serviceadvisor createFromParcel(Parcel source) {
                return new Serviceadvisor(source);
            }

            @Override
            public Serviceadvisor[] newArray(int size) {
                return new Serviceadvisor[size];
            }
        };
    }
}
