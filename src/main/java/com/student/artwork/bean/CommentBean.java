/*
 * One page of comment records plus a total count. Each RecordsBean is a plain holder of String ids
 * and text, two int counters and a like-state String. There are only getters and setters, and no
 * logic.
 */
package com.student.artwork.bean;

import java.util.List;

/**
 * One page of the comments on a work (TWorkReviewDetail/getCommentList).
 */
public class CommentBean {

    private List<RecordsBean> records;
    /**
     * total is stored separately from records. Nothing here ties it to records.size().
     */
    private int total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class RecordsBean {

        /**
         * The three ids are Strings and must be compared with equals.
         */
        private String reviewId;
        private String workId;
        private String reviewUserId;
        private String nickName;
        private String avatar;
        private String reviewContent;
        /**
         * reviewTime is kept as a String and is not parsed here.
         */
        private String reviewTime;
        /**
         * reviewLikeNum and reviewLikeType are independent fields. When a like is toggled locally,
         * both must be updated, because nothing here keeps them in step.
         */
        private int reviewLikeNum;
        /**
         * The like state is a String, not a boolean. It holds whatever value was last set and is
         * null by default.
         */
        private String reviewLikeType;
        /**
         * Defaults to 0 until set. Nothing here counts replies itself.
         */
        private int responseNum;

        public String getReviewId() {
            return reviewId;
        }

        public void setReviewId(String reviewId) {
            this.reviewId = reviewId;
        }

        public String getWorkId() {
            return workId;
        }

        public void setWorkId(String workId) {
            this.workId = workId;
        }

        public String getReviewUserId() {
            return reviewUserId;
        }

        public void setReviewUserId(String reviewUserId) {
            this.reviewUserId = reviewUserId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getReviewContent() {
            return reviewContent;
        }

        public void setReviewContent(String reviewContent) {
            this.reviewContent = reviewContent;
        }

        public String getReviewTime() {
            return reviewTime;
        }

        public void setReviewTime(String reviewTime) {
            this.reviewTime = reviewTime;
        }

        public int getReviewLikeNum() {
            return reviewLikeNum;
        }

        public void setReviewLikeNum(int reviewLikeNum) {
            this.reviewLikeNum = reviewLikeNum;
        }

        public String getReviewLikeType() {
            return reviewLikeType;
        }

        public void setReviewLikeType(String reviewLikeType) {
            // Replaces the like state without touching reviewLikeNum.
            this.reviewLikeType = reviewLikeType;
        }

        public int getResponseNum() {
            return responseNum;
        }

        public void setResponseNum(int responseNum) {
            this.responseNum = responseNum;
        }
    }
}
