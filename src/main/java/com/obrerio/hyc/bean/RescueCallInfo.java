package com.obrerio.hyc.bean;

import java.util.List;

/**
 * Rescue phone numbers of one brand's stores. Built on the client from the emergency number reply;
 * not a JSON bean.
 */
public class RescueCallInfo {

    private String brandName;
    private List<Store> storeList;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public List<Store> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<Store> storeList) {
        this.storeList = storeList;
    }

    public static class Store {

        private String storeName;
        private String storePhone;

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStorePhone() {
            return storePhone;
        }

        public void setStorePhone(String storePhone) {
            this.storePhone = storePhone;
        }
    }
}
