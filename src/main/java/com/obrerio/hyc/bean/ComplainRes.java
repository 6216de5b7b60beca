/*
 * Wraps a list of complaint records as a serializable holder whose getter returns a fresh empty
 * list when none was set.
 */
package com.obrerio.hyc.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ComplainRes implements Serializable {
    private ArrayList<ComplaintDetail> complaints;

    public ArrayList<ComplaintDetail> getComplaints() {
        return complaints == null ? new ArrayList<>() : complaints;
    }

    public void setComplaints(ArrayList<ComplaintDetail> complaints) {
        this.complaints = complaints;
    }
}
