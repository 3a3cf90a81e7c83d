/*
 * Holds one page of home-feed entries as a list of RecordsBean items, each a flat set of values
 * with a getter and setter per field. Nothing here fills or checks the values. A field stays null,
 * or 0 for the int, until a setter or a direct write to a public field sets it. Getters hand back
 * the stored reference, so changing a returned list changes the bean.
 */
package com.student.artwork.bean;

import java.util.List;

/**
 * One page of the home feed: works (type 2) and situation dynamics (type 3).
 */
public class HomeListBean {

    /**
     * Null until setRecords runs, so callers reading records must handle null as well as an empty
     * list.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Static nested class, so an entry can be created without a HomeListBean instance and holds no
     * link back to one.
     */
    public static class RecordsBean {

        private String workId;
        private String userId;
        private String type;
        private String nickName;
        private String avatar;
        private String describes;
        private String img;
        private String video;
        /**
         * This field and the four below are public, so they can be assigned directly, bypassing
         * the setters; the setters add no checks either way.
         */
        public List<String> labels;
        public String levelLogo;
        public String likedType;
        /**
         * An int, unlike the String counts beside it, so an unset value reads as 0 and cannot be
         * told apart from a real zero.
         */
        public int situationFocusNum;
        /**
         * Held as text, so code that needs a number must parse it and handle null or non-numeric
         * input itself.
         */
        public String workLikeNum;

        public String getWorkId() {
            return workId;
        }

        public void setWorkId(String workId) {
            this.workId = workId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getDescribes() {
            return describes;
        }

        public void setDescribes(String describes) {
            this.describes = describes;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public List<String> getLabels() {
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        public String getLevelLogo() {
            return levelLogo;
        }

        public void setLevelLogo(String levelLogo) {
            this.levelLogo = levelLogo;
        }

        public String getLikedType() {
            return likedType;
        }

        public void setLikedType(String likedType) {
            this.likedType = likedType;
        }

        public int getSituationFocusNum() {
            return situationFocusNum;
        }

        public void setSituationFocusNum(int situationFocusNum) {
            this.situationFocusNum = situationFocusNum;
        }

        public String getWorkLikeNum() {
            return workLikeNum;
        }

        public void setWorkLikeNum(String workLikeNum) {
            this.workLikeNum = workLikeNum;
        }
    }
}
