package com.obrerio.hyc.bean.collect;

import java.util.List;

/**
 * Collected offers and articles of the user (customer/collection/colletions, type Content).
 */
public class ContentCollect {

    private List<CollectionContentsBean> collectionContents;

    public List<CollectionContentsBean> getCollectionContents() {
        return collectionContents;
    }

    /**
     * One collected item. type is CgaSpecialOffer (an offer) or CgaMaintanceClassRoom (an article).
     */
    public static class CollectionContentsBean {

        private String code;
        private String type;
        private String title;
        private String image;
        private String storeCode;
        private String storeName;

        public String getCode() {
            return code;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public String getStoreName() {
            return storeName;
        }
    }
}
