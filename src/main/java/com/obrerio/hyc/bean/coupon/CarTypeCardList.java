/*
 * Holds one car's identifying codes, plate number, VIN, brand and image URLs, together with the
 * list of appointment cards attached to that car. Every setter replaces a null argument with an
 * empty string, or with an empty ArrayList for the card list, while every getter returns its field
 * untouched. A field is therefore null only until its setter is first called; after that, a caller
 * reading through the getters never sees null for it. The class is Serializable, and the
 * CgaAppointmentCard objects in its list are Serializable too.
 */
package com.obrerio.hyc.bean.coupon;

import java.io.Serializable;
import java.util.ArrayList;

public class CarTypeCardList implements Serializable {

    private String brandCode;
    private String carBrandDesktopUrl;
    private String carBrandUrl;
    private String carSeries;
    private String modelCode;
    private String myCarCode;
    private String mycarTypeImageUrl115;
    private String mycarTypeImageUrl320;
    private String mycarTypeImageUrlDesktopBig;
    private String plateNumber;
    private String seriesCode;
    private String vehicleInternalCode;
    private String vinCode;
    /**
     * Each element describes one card for this car; the list object passed to the setter is kept
     * by reference, so later changes made through that reference show up here.
     */
    private ArrayList<CgaAppointmentCard> cgaAppointmentCards;

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        // Every String setter in this class follows this null check: setBrandCode(null) followed
        // by getBrandCode() returns "" rather than null.
        this.brandCode = brandCode == null ? "" : brandCode;
    }

    public String getCarBrandDesktopUrl() {
        return carBrandDesktopUrl;
    }

    public void setCarBrandDesktopUrl(String carBrandDesktopUrl) {
        this.carBrandDesktopUrl = carBrandDesktopUrl == null ? "" : carBrandDesktopUrl;
    }

    public String getCarBrandUrl() {
        return carBrandUrl;
    }

    public void setCarBrandUrl(String carBrandUrl) {
        this.carBrandUrl = carBrandUrl == null ? "" : carBrandUrl;
    }

    public String getCarSeries() {
        return carSeries;
    }

    public void setCarSeries(String carSeries) {
        this.carSeries = carSeries == null ? "" : carSeries;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode == null ? "" : modelCode;
    }

    public String getMyCarCode() {
        return myCarCode;
    }

    public void setMyCarCode(String myCarCode) {
        this.myCarCode = myCarCode == null ? "" : myCarCode;
    }

    public String getMycarTypeImageUrl115() {
        return mycarTypeImageUrl115;
    }

    public void setMycarTypeImageUrl115(String mycarTypeImageUrl115) {
        this.mycarTypeImageUrl115 = mycarTypeImageUrl115 == null ? "" : mycarTypeImageUrl115;
    }

    public String getMycarTypeImageUrl320() {
        return mycarTypeImageUrl320;
    }

    public void setMycarTypeImageUrl320(String mycarTypeImageUrl320) {
        this.mycarTypeImageUrl320 = mycarTypeImageUrl320 == null ? "" : mycarTypeImageUrl320;
    }

    public String getMycarTypeImageUrlDesktopBig() {
        return mycarTypeImageUrlDesktopBig;
    }

    public void setMycarTypeImageUrlDesktopBig(String mycarTypeImageUrlDesktopBig) {
        this.mycarTypeImageUrlDesktopBig = mycarTypeImageUrlDesktopBig == null ? "" : mycarTypeImageUrlDesktopBig;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber == null ? "" : plateNumber;
    }

    public String getSeriesCode() {
        return seriesCode;
    }

    public void setSeriesCode(String seriesCode) {
        this.seriesCode = seriesCode == null ? "" : seriesCode;
    }

    public String getVehicleInternalCode() {
        return vehicleInternalCode;
    }

    public void setVehicleInternalCode(String vehicleInternalCode) {
        this.vehicleInternalCode = vehicleInternalCode == null ? "" : vehicleInternalCode;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode == null ? "" : vinCode;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes cards changes this object;
     * before any call to setCgaAppointmentCards it returns null.
     */
    public ArrayList<CgaAppointmentCard> getCgaAppointmentCards() {
        return cgaAppointmentCards;
    }

    public void setCgaAppointmentCards(ArrayList<CgaAppointmentCard> cgaAppointmentCards) {
        // A null argument becomes a fresh empty ArrayList, so once this setter has run, loops over
        // the getter's result need no null check.
        this.cgaAppointmentCards = cgaAppointmentCards == null ? new ArrayList<>() : cgaAppointmentCards;
    }
}
