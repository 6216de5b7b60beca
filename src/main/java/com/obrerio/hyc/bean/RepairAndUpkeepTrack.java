/*
 * Describes one car and its service history: brand logo, series, plant number, model, mileage and
 * picture, plus a list of past maintenance entries. Each entry records job name and type, date,
 * mileage and store name. All values, mileage included, are kept as Strings, and every getter
 * returns the field as set, so unset ones come back null.
 */
package com.obrerio.hyc.bean;

import java.util.List;

public class RepairAndUpkeepTrack {

    private String brandLogoUrl;
    private String carSeries;
    private String plantNumber;
    private String modelName;
    /**
     * Text, not a number; comparing it with an entry's miles needs parsing first.
     */
    private String actualMiles;
    private String carPictureUrl;
    /**
     * Null until set; no empty-list substitution happens, so check before iterating.
     */
    private List<MaintenanceHistoryListBean> maintenanceHistoryList;

    public String getBrandLogoUrl() {
        return brandLogoUrl;
    }

    public void setBrandLogoUrl(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;
    }

    public String getCarSeries() {
        return carSeries;
    }

    public void setCarSeries(String carSeries) {
        this.carSeries = carSeries;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getPlantNumber() {
        return plantNumber;
    }

    public void setPlantNumber(String plantNumber) {
        this.plantNumber = plantNumber;
    }

    public String getActualMiles() {
        return actualMiles;
    }

    public void setActualMiles(String actualMiles) {
        this.actualMiles = actualMiles;
    }

    public String getCarPictureUrl() {
        return carPictureUrl;
    }

    public void setCarPictureUrl(String carPictureUrl) {
        this.carPictureUrl = carPictureUrl;
    }

    public List<MaintenanceHistoryListBean> getMaintenanceHistoryList() {
        return maintenanceHistoryList;
    }

    public void setMaintenanceHistoryList(List<MaintenanceHistoryListBean> maintenanceHistoryList) {
        this.maintenanceHistoryList = maintenanceHistoryList;
    }

    /**
     * Static nested, so entries are created without a RepairAndUpkeepTrack instance; each entry
     * carries its own storeName, separate from the car's fields.
     */
    public static class MaintenanceHistoryListBean {

        private String jobName;
        private String jobType;
        /**
         * Stored as received; sorting entries by date means parsing this text, since the list
         * keeps whatever order the setter was given.
         */
        private String maintenanceDate;
        private String miles;
        private String storeName;

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public String getJobType() {
            return jobType;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType;
        }

        public String getMaintenanceDate() {
            return maintenanceDate;
        }

        public void setMaintenanceDate(String maintenanceDate) {
            this.maintenanceDate = maintenanceDate;
        }

        public String getMiles() {
            return miles;
        }

        public void setMiles(String miles) {
            this.miles = miles;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
