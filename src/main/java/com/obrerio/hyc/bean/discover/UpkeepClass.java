/*
 * Holds one page of class-room entries: a PaginationBean together with a list of MaintenancesBean
 * items, each of which may carry a nested picture object holding a single URL. None of the
 * accessors replace null, so the pagination, the list, each entry's picture and every String may
 * come back null. Unlike the other beans here, neither this class nor its nested classes implement
 * Serializable.
 */
package com.obrerio.hyc.bean.discover;

import com.obrerio.hyc.bean.PaginationBean;

import java.util.List;

public class UpkeepClass {

    private PaginationBean pagination;
    private List<MaintenancesBean> maintenances;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public List<MaintenancesBean> getMaintenances() {
        return maintenances;
    }

    public void setMaintenances(List<MaintenancesBean> maintenances) {
        this.maintenances = maintenances;
    }

    public static class MaintenancesBean {

        private String createdTime;
        /**
         * A primitive boolean, so an entry whose value is never set reads as false; isOnTop, by
         * contrast, is kept as a String and can be null.
         */
        private boolean isCollection;
        private String isOnTop;
        private String mainClassRoomCode;
        private MainclassroompicBean mainclassroompic;
        private String shortName;

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        /**
         * Returns false until setIsCollection(true) is called on this entry.
         */
        public boolean isIsCollection() {
            return isCollection;
        }

        public void setIsCollection(boolean isCollection) {
            this.isCollection = isCollection;
        }

        public String getIsOnTop() {
            return isOnTop;
        }

        public void setIsOnTop(String isOnTop) {
            this.isOnTop = isOnTop;
        }

        public String getMainClassRoomCode() {
            return mainClassRoomCode;
        }

        public void setMainClassRoomCode(String mainClassRoomCode) {
            this.mainClassRoomCode = mainClassRoomCode;
        }

        /**
         * May return null; check that the picture object exists before calling
         * getMainclassroompic().getUrl().
         */
        public MainclassroompicBean getMainclassroompic() {
            return mainclassroompic;
        }

        public void setMainclassroompic(MainclassroompicBean mainclassroompic) {
            this.mainclassroompic = mainclassroompic;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        /**
         * A nested static class, so it can be created without an enclosing MaintenancesBean
         * instance.
         */
        public static class MainclassroompicBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
