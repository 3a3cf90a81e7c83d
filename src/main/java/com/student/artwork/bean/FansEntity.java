/*
 * One user row with an id, nickname, avatar, follow state and index letter. It implements
 * ComparatorEntity so it can be handled through that interface, and it has only getters and
 * setters.
 */
package com.student.artwork.bean;

/**
 * A fan of a situation (situation/fan/queries); firstlatter is the index letter set by the list.
 */
public class FansEntity implements ComparatorEntity {

    private String userId;
    private String userNickName;
    private String userAvatar;
    /**
     * Uses the same String type as AllowResultEntity.focusType, so a follow answer's value can be
     * copied straight in.
     */
    private String focusType;
    /**
     * Null until setFirstlatter runs. Any code that groups or sorts on it gets null for rows that
     * were never set.
     */
    private String firstlatter;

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

    public String getFocusType() {
        return focusType;
    }

    public void setFocusType(String focusType) {
        this.focusType = focusType;
    }

    public String getFirstlatter() {
        return firstlatter;
    }

    public void setFirstlatter(String firstlatter) {
        this.firstlatter = firstlatter;
    }
}
