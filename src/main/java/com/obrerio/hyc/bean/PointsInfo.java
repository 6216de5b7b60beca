/*
 * Holds a points result: an int value, a sign-in flag, the user's point total and a message.
 * isSignIn is a boxed Boolean, so isSignIn() returns null when the flag was never set, and
 * unboxing that result throws NullPointerException.
 */
package com.obrerio.hyc.bean;

import java.io.Serializable;

public class PointsInfo implements Serializable {

    private int value;
    private Boolean isSignIn;
    private long userPoints;
    private String message;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public Boolean isSignIn() {
        return isSignIn;
    }

    public void setSignIn(Boolean signIn) {
        isSignIn = signIn;
    }

    public long getUserPoints() {
        return userPoints;
    }

    public void setUserPoints(long userPoints) {
        this.userPoints = userPoints;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
