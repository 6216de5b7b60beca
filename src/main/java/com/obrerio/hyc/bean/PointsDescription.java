package com.obrerio.hyc.bean;

/**
 * The text that explains the points rules.
 */
public class PointsDescription {

    private String description;

    public String getDescription() {
        return description;
    }
}
