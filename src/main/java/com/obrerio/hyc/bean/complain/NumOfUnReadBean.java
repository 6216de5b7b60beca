package com.obrerio.hyc.bean.complain;

/**
 * Count of unread inbox messages (inbox/numofunread); the badge hides at 0.
 */
public class NumOfUnReadBean {

    private int numofunread;

    public int getNumofunread() {
        return numofunread;
    }
}
