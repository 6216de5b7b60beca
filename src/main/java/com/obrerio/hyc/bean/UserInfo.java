package com.obrerio.hyc.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user's profile and cars. The reply carries the name as both firstName and
 * firstname; callers read both. isSignIn is -1 (hidden), 0 (not signed in today) or 1 (signed).
 */
public class UserInfo {

    private String uid;
    private String pbId;
    private String phoneNumber;
    private String firstName;
    private String firstname;
    private String gender;
    private String headImageUrl;
    private Boolean isRecommend = Boolean.FALSE;
    private String points;
    private int isSignIn;
    @SerializedName(value = "mycarTypes", alternate = {"mycarTypeList"})
    private List<MycarType> mycarTypes;

    public String getUid() {
        return uid;
    }

    public String getPbId() {
        return pbId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFirstname() {
        return firstname;
    }

    /**
     * "男" or "女".
     */
    public String getGender() {
        return gender;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    /**
     * Whether a referrer is set. False when the reply leaves it out (callers unbox it directly);
     * an explicit JSON null still gives null.
     */
    public Boolean getIsRecommend() {
        return isRecommend;
    }

    public String getPoints() {
        return points;
    }

    public int getIsSignIn() {
        return isSignIn;
    }

    /**
     * The user's cars; read by UserInfoSharedPreferences.setCarList.
     */
    public List<MycarType> getMycarTypes() {
        return mycarTypes;
    }

    public void setMycarTypes(List<MycarType> mycarTypes) {
        this.mycarTypes = mycarTypes;
    }

    /**
     * One car of the user. modelCode is the car type code. Passed between screens as a
     * Serializable extra ("CAR", "selectCar", "currentMyCarType").
     */
    public static class MycarType implements Serializable {

        private String mycarTypeCode;
        private String mycarTypeName;
        private String mycarTypeLogoImageUrl;
        private String brandCode;
        private String brandName;
        private String seriesCode;
        private String modelCode;
        private String plateNumber;
        private String vehicleInternalCode;
        @SerializedName(value = "isbound", alternate = {"bound"})
        private boolean isbound;

        public String getMycarTypeCode() {
            return mycarTypeCode;
        }

        public String getMycarTypeName() {
            return mycarTypeName;
        }

        public String getMycarTypeLogoImageUrl() {
            return mycarTypeLogoImageUrl;
        }

        public String getBrandCode() {
            return brandCode;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getSeriesCode() {
            return seriesCode;
        }

        public String getModelCode() {
            return modelCode;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getVehicleInternalCode() {
            return vehicleInternalCode;
        }

        /**
         * Whether the car is bound to the user (verified by VIN).
         */
        public boolean isbound() {
            return isbound;
        }
    }
}
