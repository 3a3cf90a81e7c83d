package com.student.artwork.bean;

/**
 * Answer of likeNum: the like state of the work afterwards.
 */
public class LikeBean {

    private String workLikedType;

    public String getWorkLikedType() {
        return workLikedType;
    }

    public void setWorkLikedType(String workLikedType) {
        this.workLikedType = workLikedType;
    }
}
