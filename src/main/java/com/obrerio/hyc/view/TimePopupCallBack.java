/*
 * Callback taking a chosen month and year, each passed as a string.
 */
package com.obrerio.hyc.view;

public interface TimePopupCallBack {
    void CallBack(String monthStr, String yearStr);
}
