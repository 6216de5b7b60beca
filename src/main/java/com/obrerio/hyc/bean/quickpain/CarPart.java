package com.obrerio.hyc.bean.quickpain;

/**
 * A car body part picked for quick painting. Built by the screen from the paint package data, not
 * parsed from JSON. Two parts are equal when their codes are equal, so list contains/remove find
 * a part by its code.
 */
public class CarPart {

    /** Paint range code of the part; "18" is the whole car. */
    private String code;
    private String name;
    /** Sale price as text. */
    private String price;
    /** Product code of the paint package for this part. */
    private String pcode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CarPart)) {
            return false;
        }
        String other = ((CarPart) o).code;
        return code == null ? other == null : code.equals(other);
    }

    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }
}
