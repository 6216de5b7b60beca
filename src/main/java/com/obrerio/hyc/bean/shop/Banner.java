package com.obrerio.hyc.bean.shop;

import java.util.List;

/**
 * Banners of the home and shop pages (banners).
 */
public class Banner {

    private List<BannerlistBean> bannerlist;

    public List<BannerlistBean> getBannerlist() {
        return bannerlist;
    }

    /**
     * One banner. When type is CGAPRODUCT, target is a product code; otherwise it is a page URL.
     */
    public static class BannerlistBean {

        private String image;
        private String type;
        private String target;

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public String getTarget() {
            return target;
        }
    }
}
