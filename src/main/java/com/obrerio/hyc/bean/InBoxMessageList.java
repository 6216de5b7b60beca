package com.obrerio.hyc.bean;

import java.util.List;

/**
 * One page of the user's inbox (inbox/list).
 */
public class InBoxMessageList {

    private List<AppMessagesBean> appMessages;

    public List<AppMessagesBean> getAppMessages() {
        return appMessages;
    }

    /**
     * One inbox message as the list shows it. pk identifies it for the detail call.
     */
    public static class AppMessagesBean {

        private String pk;
        private String title;
        private String content;
        private String date;
        private boolean read;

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

        public boolean getRead() {
            return read;
        }
    }
}
