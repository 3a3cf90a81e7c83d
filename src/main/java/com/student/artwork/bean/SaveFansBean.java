package com.student.artwork.bean;

/**
 * Answer of saveFans: "1" when the user follows now.
 */
public class SaveFansBean {

    private String focusType;

    public String getFocusType() {
        return focusType;
    }

    public void setFocusType(String focusType) {
        this.focusType = focusType;
    }
}
