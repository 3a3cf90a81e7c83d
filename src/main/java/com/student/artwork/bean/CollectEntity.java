/*
 * Holds one collection record together with the details of the work it points to, as plain mutable
 * fields behind getters and setters. Every scalar value, counts and flags included, is kept as a
 * String. Callers therefore parse numbers themselves and get null for anything never set. The
 * work's media is attached as a list of DynamicResEntity objects in pictureList, which is stored
 * and returned as the same reference.
 */
package com.student.artwork.bean;

import java.util.List;

public class CollectEntity {
    /**
     * The four conllection fields share their names and String type with the fields of
     * ConllectionBean.
     */
    private String conllectionId;
    private String conllectionWorkId;
    private String conllectionUserId;
    private String conllectionType;
    private String userAvatar;
    private String userNickName;
    /**
     * workId and userId are separate fields from conllectionWorkId and conllectionUserId, and
     * nothing in this class keeps the two pairs equal.
     */
    private String workId;
    private String userId;
    private String labelId;
    /**
     * workLikeNum, watchNum and reviewNum are counts held as text. A null or non-numeric value
     * passes through untouched, so any arithmetic needs parsing and a null check first.
     */
    private String workLikeNum;
    private String watchNum;
    private String workDescribe;
    private String createTime;
    private String reviewNum;
    private String workTheme;
    private String situationId;
    private String workType;
    /**
     * focusType and workLikedType are String flags with no set of allowed values checked here, and
     * their setters accept any string or null.
     */
    private String focusType;
    private String workLikedType;

    public String getConllectionId() {
        return conllectionId;
    }

    public void setConllectionId(String conllectionId) {
        this.conllectionId = conllectionId;
    }

    public String getConllectionWorkId() {
        return conllectionWorkId;
    }

    public void setConllectionWorkId(String conllectionWorkId) {
        this.conllectionWorkId = conllectionWorkId;
    }

    public String getConllectionUserId() {
        return conllectionUserId;
    }

    public void setConllectionUserId(String conllectionUserId) {
        this.conllectionUserId = conllectionUserId;
    }

    public String getConllectionType() {
        return conllectionType;
    }

    public void setConllectionType(String conllectionType) {
        this.conllectionType = conllectionType;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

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

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getWorkLikeNum() {
        return workLikeNum;
    }

    public void setWorkLikeNum(String workLikeNum) {
        this.workLikeNum = workLikeNum;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    public String getWorkDescribe() {
        return workDescribe;
    }

    public void setWorkDescribe(String workDescribe) {
        this.workDescribe = workDescribe;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(String reviewNum) {
        this.reviewNum = reviewNum;
    }

    public String getWorkTheme() {
        return workTheme;
    }

    public void setWorkTheme(String workTheme) {
        this.workTheme = workTheme;
    }

    public String getSituationId() {
        return situationId;
    }

    public void setSituationId(String situationId) {
        this.situationId = situationId;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getFocusType() {
        return focusType;
    }

    public void setFocusType(String focusType) {
        this.focusType = focusType;
    }

    public String getWorkLikedType() {
        return workLikedType;
    }

    public void setWorkLikedType(String workLikedType) {
        this.workLikedType = workLikedType;
    }

    /**
     * Declared after the accessors but part of the same object. It is null until setPictureList is
     * called, so readers must check before iterating.
     */
    private List<DynamicResEntity> pictureList;

    public List<DynamicResEntity> getPictureList() {
        return pictureList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show up through
     * getPictureList.
     */
    public void setPictureList(List<DynamicResEntity> pictureList) {
        this.pictureList = pictureList;
    }
}
