/*
 * Holds a member's user id, nickname and avatar as three strings with plain accessors.
 */
package com.student.artwork.bean;

/**
 * A member of a situation (situation/user).
 */
public class SitautionMemberEntity {

    /**
     * A String here, while TaskBean's UserInfoDtoBeanX holds userId as an int, so matching the two
     * needs a conversion.
     */
    private String userId;
    private String userNickName;
    private String userAvatar;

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
}
