/*
 * Holds one like record for a review as a mutable data holder. The identifier fields are typed
 * Object, so they return whatever was stored, including null, without conversion.
 */
package com.student.artwork.bean;

/**
 * 点赞综合体
 *
 */
public class ReviewBean {
    //点赞id
    private Object reviewLikedId;

    public Object getReviewLikedId() {
        return reviewLikedId;
    }

    public void setReviewLikedId(Object reviewLikedId) {
        this.reviewLikedId = reviewLikedId;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getReviewId() {
        return reviewId;
    }

    public void setReviewId(Object reviewId) {
        this.reviewId = reviewId;
    }

    public Object getWorkId() {
        return workId;
    }

    public void setWorkId(Object workId) {
        this.workId = workId;
    }

    //用户id
    private Object userId;
    //评论id
    private Object reviewId;
    /**
     * workId, like the other id fields, is typed Object and stays null until setWorkId is called.
     */
    private Object workId;
    //点赞类型
    private String reviewLikedType;

    /**
     * The like type is a String, so code that branches on it compares with equals.
     */
    public String getReviewLikedType() {
        return reviewLikedType;
    }

    public void setReviewLikedType(String reviewLikedType) {
        this.reviewLikedType = reviewLikedType;
    }

}
