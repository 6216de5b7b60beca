/*
 * Wraps a list of rate types, each with an active flag, code, name and score, all held as strings.
 * Only the nested RateTypesBean is Parcelable, so single entries or lists of them can go into a
 * Parcel, but the outer wrapper cannot. Each entry writes its four strings in one order, and its
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.obrerio.hyc.bean.evaluate;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EvaluateOrderType {


    private List<RateTypesBean> rateTypes;

    public List<RateTypesBean> getRateTypes() {
        return rateTypes;
    }

    public void setRateTypes(List<RateTypesBean> rateTypes) {
        this.rateTypes = rateTypes;
    }

    public static class RateTypesBean implements Parcelable{
        /**
         * isActive is a String rather than a boolean, so callers compare text values. A null is
         * written and read back as null by the Parcel string calls.
         */
        private String isActive;
        private String rateTypeCode;
        private String rateTypeName;
        private String score;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getIsActive() {
            return isActive;
        }

        public void setIsActive(String isActive) {
            this.isActive = isActive;
        }

        public String getRateTypeCode() {
            return rateTypeCode;
        }

        public void setRateTypeCode(String rateTypeCode) {
            this.rateTypeCode = rateTypeCode;
        }

        public String getRateTypeName() {
            return rateTypeName;
        }

        public void setRateTypeName(String rateTypeName) {
            this.rateTypeName = rateTypeName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * These four writes and the four reads in the Parcel constructor must stay in the same
         * sequence, because Parcel values are matched by position, not by name.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.isActive);
            dest.writeString(this.rateTypeCode);
            dest.writeString(this.rateTypeName);
            dest.writeString(this.score);
        }

        public RateTypesBean() {
        }

        protected RateTypesBean(Parcel in) {
            this.isActive = in.readString();
            this.rateTypeCode = in.readString();
            this.rateTypeName = in.readString();
            this.score = in.readString();
        }

        public static final Creator<RateTypesBean> CREATOR = new Creator<RateTypesBean>() {
            @Override
            public RateTypesBean createFromParcel(Parcel source) {
                return new RateTypesBean(source);
            }

            @Override
            public RateTypesBean[] newArray(int size) {
                return new RateTypesBean[size];
            }
        };
    }
}
