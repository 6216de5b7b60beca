/*
 * Holds the payment modes a user can choose from, each mode carrying code, name, type, discount,
 * icon and a selected flag. Each mode is Parcelable so it can be passed between Android
 * components: writeToParcel writes the five strings and then the flag as one byte, and the Parcel
 * constructor reads them back in that same order through CREATOR. The selected flag is local state
 * that a caller toggles with setSelected.
 */
package com.obrerio.hyc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PayMentList {
    private List<PaymentModesBean> paymentModes;

    public List<PaymentModesBean> getPaymentModes() {
        return paymentModes;
    }

    public void setPaymentModes(List<PaymentModesBean> paymentModes) {
        this.paymentModes = paymentModes;
    }

    public static class PaymentModesBean implements Parcelable {
        private String code;
        private String discount;
        private String name;
        private String paymentType;
        /**
         * Not derived from any other field; it changes only through setSelected and survives
         * parceling as a 0 or 1 byte.
         */
        private boolean selected;

        private String icon;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * icon and paymentType read as an empty string when null, while code, discount and name
         * return null as set.
         */
        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPaymentType() {
            return paymentType == null ? "" : paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public PaymentModesBean() {
        }

        /**
         * Field order here must match the Parcel constructor exactly; a new field has to go at the
         * same position in both, or every later value is read into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.discount);
            dest.writeString(this.name);
            dest.writeString(this.paymentType);
            dest.writeString(this.icon);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        }

        protected PaymentModesBean(Parcel in) {
            this.code = in.readString();
            this.discount = in.readString();
            this.name = in.readString();
            this.paymentType = in.readString();
            this.icon = in.readString();
            // Any nonzero byte reads as true, so the 1 written for a selected mode restores
            // selected as true.
            this.selected = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PaymentModesBean> CREATOR = new Creator<PaymentModesBean>() {
            @Override
            public PaymentModesBean createFromParcel(Parcel source) {
                return new PaymentModesBean(source);
            }

            @Override
            public PaymentModesBean[] newArray(int size) {
                return new PaymentModesBean[size];
            }
        };
    }
}
