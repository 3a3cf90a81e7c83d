/*
 * Holds one follow-list entry as private String fields with plain getters and setters that store
 * and return values unchanged. Unlike several nearby beans it does not implement Serializable.
 * Every field, including times and flags, is text, so no parsing or range rules apply and unset
 * fields read as null.
 */
package com.student.artwork.bean;

public class PersonFansEntity {

    private String avatar;
    private String nickName;
    /**
     * userId and focusUserId are separate fields; nothing here links them, and isEqual is not
     * computed from them.
     */
    private String userId;
    private String autograph;
    private String focusId;
    /**
     * Kept as raw text with no date parsing, so its format is whatever the caller sets.
     */
    private String focusTime;
    private String focuType;
    private String focusUserId;
    private String isEqual;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getFocusId() {
        return focusId;
    }

    public void setFocusId(String focusId) {
        this.focusId = focusId;
    }

    public String getFocusTime() {
        return focusTime;
    }

    public void setFocusTime(String focusTime) {
        this.focusTime = focusTime;
    }

    public String getFocuType() {
        return focuType;
    }

    public void setFocuType(String focuType) {
        this.focuType = focuType;
    }

    public String getFocusUserId() {
        return focusUserId;
    }

    public void setFocusUserId(String focusUserId) {
        this.focusUserId = focusUserId;
    }

    public String getIsEqual() {
        return isEqual;
    }

    public void setIsEqual(String isEqual) {
        this.isEqual = isEqual;
    }
}
