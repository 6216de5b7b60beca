/*
 * Holds the reviews of one service order. Each review has the reviewer, time, comment, per-type
 * scores, pictures, the store's reply and a follow-up that carries its own pictures. Two nested
 * classes share the name PicturesBean, one in ReviewsBean and one in AddtionalBean, and neither is
 * the complain package's PicturesBean, so any import must name the intended one. Scores are text
 * and need parsing.
 */
package com.obrerio.hyc.bean.evaluate;

import java.util.List;

/**
 * Reviews of a service order (order/review).
 */
public class ReviewInfo {

    private List<ReviewsBean> reviews;

    public List<ReviewsBean> getReviews() {
        return reviews;
    }

    /**
     * One review with the store's reply and an optional follow-up.
     */
    public static class ReviewsBean {

        private String userName;
        /**
         * Keep this spelling: the field name has to match the reply key for the value to be
         * filled.
         */
        private String creatTime;
        private String comment;
        private List<RateDetailsBean> rateDetails;
        /**
         * Inside ReviewsBean this name resolves to ReviewsBean.PicturesBean, the member class
         * declared below.
         */
        private List<PicturesBean> pictures;
        private String reply;
        private String replyDate;
        private AddtionalBean addtional;

        public String getUserName() {
            return userName;
        }

        public String getCreatTime() {
            return creatTime;
        }

        public String getComment() {
            return comment;
        }

        public List<RateDetailsBean> getRateDetails() {
            return rateDetails;
        }

        public List<PicturesBean> getPictures() {
            return pictures;
        }

        public String getReply() {
            return reply;
        }

        public String getReplyDate() {
            return replyDate;
        }

        public AddtionalBean getAddtional() {
            return addtional;
        }

        /**
         * The reviewer's follow-up comment.
         */
        public static class AddtionalBean {

            private String addtionalDate;
            private String content;
            /**
             * Here the name resolves to AddtionalBean.PicturesBean, which shadows
             * ReviewsBean.PicturesBean. The two have the same single field but are different types
             * and cannot be passed for each other.
             */
            private List<PicturesBean> pictures;

            public String getAddtionalDate() {
                return addtionalDate;
            }

            public String getContent() {
                return content;
            }

            public List<PicturesBean> getPictures() {
                return pictures;
            }

            /**
             * A picture of the follow-up.
             */
            public static class PicturesBean {

                private String pictureUrl;

                public String getPictureUrl() {
                    return pictureUrl;
                }
            }
        }

        /**
         * A picture of the review.
         */
        public static class PicturesBean {

            private String pictureUrl;

            public String getPictureUrl() {
                return pictureUrl;
            }
        }

        /**
         * Score for one rate type, as text such as "4.0".
         */
        public static class RateDetailsBean {

            /**
             * Names which aspect the score belongs to, so each entry can be read without relying
             * on its position in the list.
             */
            private String rateType;
            /**
             * Parse before use: Float.parseFloat("4.0") gives 4.0f. A null value throws
             * NullPointerException and an empty string throws NumberFormatException.
             */
            private String rating;

            public String getRateType() {
                return rateType;
            }

            public String getRating() {
                return rating;
            }
        }
    }
}
