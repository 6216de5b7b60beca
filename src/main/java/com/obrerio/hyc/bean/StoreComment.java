/*
 * Models one page of a reviews reply. It holds a paging block that also carries the review counts
 * by kind, and a list of reviews. Each review has its author, rating, text, pictures, the store's
 * reply and an optional follow-up. The counts other than totalPages arrive as strings and are not
 * parsed here. The PicturesBean inside AddtionalBean is a distinct type from the review's own
 * PicturesBean, so lists of the two kinds are not interchangeable.
 */
package com.obrerio.hyc.bean;

import java.util.List;

/**
 * One page of a store's (or product's) reviews, with the counts per kind of review.
 */
public class StoreComment {

    private PaginationBean pagination;
    private List<ReviewsBean> reviews;

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<ReviewsBean> getReviews() {
        return reviews;
    }

    /**
     * Nested and separate from the top-level PaginationBean; only totalPages is an int, and it
     * defaults to 0 when absent.
     */
    public static class PaginationBean {

        private int totalPages;
        private String totalResults;
        private String goodComment;
        private String midComment;
        private String badComment;
        private String imageComment;

        public int getTotalPages() {
            return totalPages;
        }

        public String getTotalResults() {
            return totalResults;
        }

        public String getGoodComment() {
            return goodComment;
        }

        public String getMidComment() {
            return midComment;
        }

        public String getBadComment() {
            return badComment;
        }

        public String getImageComment() {
            return imageComment;
        }
    }

    /**
     * One review, with the store's reply (replay) and the user's follow-up (addtional).
     */
    public static class ReviewsBean {

        private UserBean user;
        /**
         * ratingStr holds the rating as text and is left unparsed.
         */
        private String ratingStr;
        private String comment;
        private String commentTime;
        /**
         * The field has no initializer, so it stays null rather than empty when the reply omits
         * it, and callers must check it before iterating.
         */
        private List<PicturesBean> pictures;
        private String replay;
        private String replayDate;
        /**
         * Stays null when the reply has no addtional object for this review.
         */
        private AddtionalBean addtional;

        public UserBean getUser() {
            return user;
        }

        public String getRatingStr() {
            return ratingStr;
        }

        public String getComment() {
            return comment;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public List<PicturesBean> getPictures() {
            return pictures;
        }

        public String getReplay() {
            return replay;
        }

        public String getReplayDate() {
            return replayDate;
        }

        public AddtionalBean getAddtional() {
            return addtional;
        }

        public static class UserBean {

            private String headImageUrl;
            /**
             * The phone number arrives already formatted and is stored as given.
             */
            private String mobilePhoneWithFormat;

            public String getHeadImageUrl() {
                return headImageUrl;
            }

            public String getMobilePhoneWithFormat() {
                return mobilePhoneWithFormat;
            }
        }

        public static class PicturesBean {

            private String pictureUrl;

            public String getPictureUrl() {
                return pictureUrl;
            }
        }

        public static class AddtionalBean {

            private String content;
            private String addtionalDate;
            private List<PicturesBean> pictures;

            public String getContent() {
                return content;
            }

            public String getAddtionalDate() {
                return addtionalDate;
            }

            public List<PicturesBean> getPictures() {
                return pictures;
            }

            /**
             * Declared apart from ReviewsBean.PicturesBean although the shape matches, so a
             * follow-up picture cannot go into a review's picture list without copying.
             */
            public static class PicturesBean {

                private String pictureUrl;

                public String getPictureUrl() {
                    return pictureUrl;
                }
            }
        }
    }
}
