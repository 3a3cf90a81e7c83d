/*
 * One page of comment records for a dynamic. Each RecordsBean carries String ids and text, an int
 * like count, a like-status String and an int reply count, with only getters and setters.
 */
package com.student.artwork.bean;

import java.util.List;

/**
 * One page of the comments on a situation dynamic.
 */
public class CommentSceneListBean {

    /**
     * Unlike CommentBean, this class has no total field, so it cannot report the overall comment
     * count.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {

        /**
         * commentId and userId are Strings and must be compared with equals.
         */
        private String commentId;
        private String userId;
        private String userNickName;
        private String userAvatar;
        private String commentDescribe;
        /**
         * createTime is kept as an unparsed String.
         */
        private String createTime;
        /**
         * commentLike and likeStatus are separate fields with no link between them. Changing one
         * does not change the other.
         */
        private int commentLike;
        private String likeStatus;
        /**
         * Defaults to 0 until set.
         */
        private int responseNum;

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getCommentDescribe() {
            return commentDescribe;
        }

        public void setCommentDescribe(String commentDescribe) {
            this.commentDescribe = commentDescribe;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getCommentLike() {
            return commentLike;
        }

        public void setCommentLike(int commentLike) {
            this.commentLike = commentLike;
        }

        public String getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(String likeStatus) {
            // Stores the status String as given, null included.
            this.likeStatus = likeStatus;
        }

        public int getResponseNum() {
            return responseNum;
        }

        public void setResponseNum(int responseNum) {
            this.responseNum = responseNum;
        }
    }
}
