package com.obrerio.hyc.bean;

import java.util.List;

/**
 * The user's points balance and its history. DetailBean.value is a signed number held as a
 * string.
 */
public class PointsDetails {

    private long points;
    private List<DetailBean> detail;

    public long getPoints() {
        return points;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean {

        private String date;
        private String source;
        private String orderType;
        private String value;

        public String getDate() {
            return date;
        }

        public String getSource() {
            return source;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getValue() {
            return value;
        }
    }
}
