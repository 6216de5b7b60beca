package com.obrerio.hyc.bean;

import java.util.List;

/**
 * The channels a points card can be activated through.
 */
public class PointsChannel {

    private List<Channel> data;

    public List<Channel> getData() {
        return data;
    }

    public static class Channel {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
