package com.obrerio.hyc.bean;

/**
 * One inbox message in full (inbox/detail). The detail screen shows its title, content and time.
 */
public class InBoxMessageDetail {

    private String pk;
    private String title;
    private String content;
    private String date;

    public String getPk() {
        return pk;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }
}
