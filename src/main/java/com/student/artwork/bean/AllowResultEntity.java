package com.student.artwork.bean;

/**
 * Answer of saveFans (follow / unfollow): the follow state afterwards.
 */
public class AllowResultEntity {

    private String focusType;

    public String getFocusType() {
        return focusType;
    }

    public void setFocusType(String focusType) {
        this.focusType = focusType;
    }
}
