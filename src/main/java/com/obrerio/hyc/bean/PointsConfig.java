package com.obrerio.hyc.bean;

/**
 * How points pay for an order: points points are worth amount yuan. userPoints is the user's
 * balance.
 */
public class PointsConfig {

    private long points;
    private int amount;
    private long userPoints;

    public long getPoints() {
        return points;
    }

    public int getAmount() {
        return amount;
    }

    public long getUserPoints() {
        return userPoints;
    }
}
