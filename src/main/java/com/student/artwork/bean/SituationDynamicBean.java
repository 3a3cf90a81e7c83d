/*
 * Carries one record's text fields, two string lists and a single boolean flag, as a plain mutable
 * holder. Its getters return fields as stored and its setters overwrite them without checks.
 * Counts, ids and status values are all kept as strings, so numeric comparison or sorting needs
 * parsing by the caller. Unlike SituationBean, the class does not implement Serializable, so Java
 * serialization rejects it as is.
 */
package com.student.artwork.bean;

import java.util.List;

public class SituationDynamicBean {

    /**
     * The list setters keep the very reference passed in and the getters hand it back, so a caller
     * that modifies a returned list also changes this bean's contents. Both lists are null until
     * set, not empty.
     */
    private List<String> pictureUrls;
    private List<String> labelNames;
    private String isDelete;
    /**
     * likeNum, watchNum and reviewNum are strings, and string ordering puts "10" before "9".
     * Numeric comparisons must therefore parse them first, and parsing a null value throws.
     */
    private String likeNum;
    private String watchNum;
    private String reviewNum;
    /**
     * The only primitive field, so it starts as false rather than null. Its getter follows the
     * boolean is-prefix convention (isDynamicLikeStatus), while every other getter uses get.
     */
    private boolean dynamicLikeStatus;
    private String isPublic;
    private String dynamicStatus;
    private String dynamicTheme;
    private String userId;
    private String userNickName;
    private String userAvatar;
    private String dynamicId;
    /**
     * situationId is a String here but an int in SituationBean, so matching the two needs a
     * conversion such as String.valueOf on the int side. Calling equals between an Integer and a
     * String is always false.
     */
    private String situationId;
    private String dynamicDescribe;
    private String videoUrl;
    private String dynamicCreateTime;
    private String pages;
    private String userStatus;


    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getSituationId() {
        return situationId;
    }

    public void setSituationId(String situationId) {
        this.situationId = situationId;
    }

    public String getDynamicDescribe() {
        return dynamicDescribe;
    }

    public void setDynamicDescribe(String dynamicDescribe) {
        this.dynamicDescribe = dynamicDescribe;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDynamicCreateTime() {
        return dynamicCreateTime;
    }

    public void setDynamicCreateTime(String dynamicCreateTime) {
        this.dynamicCreateTime = dynamicCreateTime;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    public String getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(String reviewNum) {
        this.reviewNum = reviewNum;
    }

    public String getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    public String getDynamicStatus() {
        return dynamicStatus;
    }

    public void setDynamicStatus(String dynamicStatus) {
        this.dynamicStatus = dynamicStatus;
    }

    public String getDynamicTheme() {
        return dynamicTheme;
    }

    public void setDynamicTheme(String dynamicTheme) {
        this.dynamicTheme = dynamicTheme;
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

    public boolean isDynamicLikeStatus() {
        return dynamicLikeStatus;
    }

    public void setDynamicLikeStatus(boolean dynamicLikeStatus) {
        this.dynamicLikeStatus = dynamicLikeStatus;
    }

    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public List<String> getLabelNames() {
        return labelNames;
    }

    public void setLabelNames(List<String> labelNames) {
        this.labelNames = labelNames;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
