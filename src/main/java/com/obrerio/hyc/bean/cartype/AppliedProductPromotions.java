/*
 * Serializable holder for a promotion description. The getter turns a null description into an
 * empty string, so callers never receive null.
 */
package com.obrerio.hyc.bean.cartype;

import java.io.Serializable;

public class AppliedProductPromotions implements Serializable{
    private String description;

    public String getDescription() {
        if (description==null){
            return "";
        }
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
