package com.obrerio.hyc.bean.collect;

import java.util.List;

/**
 * Collected shop products of the user (customer/collection/colletions, type Product).
 */
public class ProductCollect {

    private List<CollectionProductsBean> collectionProducts;

    public List<CollectionProductsBean> getCollectionProducts() {
        return collectionProducts;
    }

    /**
     * One collected product; price and saleNumber are only shown as text.
     */
    public static class CollectionProductsBean {

        private String code;
        private String name;
        private String imageUrl;
        private String price;
        private String saleNumber;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getSaleNumber() {
            return saleNumber;
        }
    }
}
