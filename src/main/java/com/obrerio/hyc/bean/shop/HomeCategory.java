/*
 * Holds a brand's code, small logo reference and name as a Serializable record. Each getter turns
 * a null field into an empty string, so callers can use the values without null checks. The
 * setters store whatever they receive, null included.
 */
package com.obrerio.hyc.bean.shop;

import java.io.Serializable;

public class HomeCategory implements  Serializable{

    private String brandCode;
    private String brandMinLogo;
    private String brandName;

    public String getBrandCode() {
        return brandCode==null?"":brandCode;
    }

    public String getBrandMinLogo() {
        return brandMinLogo==null?"":brandMinLogo;
    }

    public String getBrandName() {
        return brandName==null?"":brandName;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setBrandMinLogo(String brandMinLogo) {
        this.brandMinLogo = brandMinLogo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
