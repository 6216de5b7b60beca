/*
 * Models the review reply as nested types. CheckComment wraps one ReviewBean, which holds the
 * review text, star scores, pictures, the store's reply and an AddtionalBean follow-up with
 * pictures of its own. Every type exposes only getters, so all values come from the reply as read.
 * Any field never filled stays null, or 0 for the int rating.
 */
package com.obrerio.hyc.bean.shop;

import java.util.List;

/**
 * The user's review of one product of a shop order (onlineShop/order/getcomment).
 */
public class CheckComment {

    private ReviewBean review;

    public ReviewBean getReview() {
        return review;
    }

    /**
     * The review, the store's reply and an optional follow-up.
     */
    public static class ReviewBean {

        private String reviewCode;
        private String userName;
        private String headImageUrl;
        /**
         * Kept as the reply's text; nothing here parses it.
         */
        private String creatTime;
        private String comment;
        /**
         * One entry per rate type, each a whole number, so any average is worked out by the
         * reader; for example, ratings 5 and 4 give 4.5.
         */
        private List<RateDetailsBean> rateDetails;
        private List<PicturesBean> pictures;
        private String reply;
        private String replyDate;
        /**
         * Null when there is no follow-up, so check it before reading its content or pictures.
         */
        private AddtionalBean addtional;

        public String getReviewCode() {
            return reviewCode;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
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

            private String content;
            /**
             * Inside AddtionalBean, PicturesBean resolves to AddtionalBean's own nested class, not
             * ReviewBean.PicturesBean. The two picture lists therefore have different element
             * types even though both hold only a pictureUrl.
             */
            private List<PicturesBean> pictures;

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
         * Whole-star score for one rate type.
         */
        public static class RateDetailsBean {

            /**
             * A primitive int, so a rating never filled reads as 0 rather than null.
             */
            private int rating;

            public int getRating() {
                return rating;
            }
        }
    }
}
