package com.student.artwork.bean;

/**
 * Answer of the comment like toggle: "Y" when liked now.
 */
public class Review1Bean {

    private String likeStatus;

    public String getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }
}
