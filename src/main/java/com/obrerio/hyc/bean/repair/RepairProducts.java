package com.obrerio.hyc.bean.repair;

import java.util.List;

/**
 * Repair packages of a car type, in groups (fixings/fixproductlist).
 * onClick on groups and packages is the screen's own selection state, not sent by the server.
 */
public class RepairProducts {

    private List<ProductsBean> products;

    public List<ProductsBean> getProducts() {
        return products;
    }

    /**
     * One group of repair packages.
     */
    public static class ProductsBean {

        private String groupName;
        private String groupContent;
        private List<PackageListBean> packageList;
        private boolean onClick;

        public String getGroupName() {
            return groupName;
        }

        public String getGroupContent() {
            return groupContent;
        }

        public List<PackageListBean> getPackageList() {
            return packageList;
        }

        public boolean isOnClick() {
            return onClick;
        }

        public void setOnClick(boolean onClick) {
            this.onClick = onClick;
        }

        /**
         * One repair package; productPrice is a decimal as text.
         */
        public static class PackageListBean {

            private String productCode;
            private String productName;
            private String productPrice;
            private String content;
            private boolean onClick;

            public String getProductCode() {
                return productCode;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductPrice() {
                return productPrice;
            }

            public String getContent() {
                return content;
            }

            public boolean isOnClick() {
                return onClick;
            }

            public void setOnClick(boolean onClick) {
                this.onClick = onClick;
            }
        }
    }
}
