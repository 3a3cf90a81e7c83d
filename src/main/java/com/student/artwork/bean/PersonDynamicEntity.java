/*
 * Holds one work's ids, text, time, like flag, three counts and a list of DynamicResEntity items,
 * each with a plain getter and setter. Every scalar is a String, so the counts and the like flag
 * are text as set. Code that shows or changes them must parse and format them itself.
 */
package com.student.artwork.bean;

import java.util.List;

/**
 * A work on the personal page (showDynamicList).
 */
public class PersonDynamicEntity {

    private String workId;
    private String userId;
    private String workDescribe;
    private String createTime;
    /**
     * A String, not a boolean; nothing here limits which values it holds.
     */
    private String isLike;
    /**
     * Counts are text, so incrementing one means parsing it, adding, and setting the new text
     * back; a null or non-numeric value breaks the parse.
     */
    private String workLikeNum;
    private String reviewNum;
    private String watchNum;
    /**
     * Null until set; getPictureList returns this list itself.
     */
    private List<DynamicResEntity> pictureList;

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

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getWorkLikeNum() {
        return workLikeNum;
    }

    public void setWorkLikeNum(String workLikeNum) {
        this.workLikeNum = workLikeNum;
    }

    public String getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(String reviewNum) {
        this.reviewNum = reviewNum;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    public List<DynamicResEntity> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<DynamicResEntity> pictureList) {
        this.pictureList = pictureList;
    }
}
