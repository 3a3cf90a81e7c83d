/*
 * A serializable holder for one user's like and gift figures in a live session, with no logic of
 * its own. Every field except userId is private with a plain getter and setter. userId is a public
 * int with no accessors, while likeUserId and giftGiveByUserid hold user ids as Strings. Nothing
 * converts between these forms or checks that they agree.
 */
package com.student.artwork.bean;

import java.io.Serializable;

public class LiveLikeBean implements Serializable {

    private int isFollow;
    private int likeTimes;
    /**
     * These two are typed as Object, so callers must check the runtime type before casting; any
     * value, including null, is accepted.
     */
    private Object liveBrocastUserId;
    private String likeUserId;
    private String giftGiveByUserid;
    private String userAvatar;
    private Object giftGiveTotalPrice;
    private int contributeVal;
    private String userNickName;
    /**
     * This field is public and has no getter or setter, so it is read and written directly, and as
     * an int it defaults to 0 when unset.
     */
    public int userId;

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getLikeTimes() {
        return likeTimes;
    }

    public void setLikeTimes(int likeTimes) {
        this.likeTimes = likeTimes;
    }

    public Object getLiveBrocastUserId() {
        return liveBrocastUserId;
    }

    public void setLiveBrocastUserId(Object liveBrocastUserId) {
        this.liveBrocastUserId = liveBrocastUserId;
    }

    public String getLikeUserId() {
        return likeUserId;
    }

    public void setLikeUserId(String likeUserId) {
        this.likeUserId = likeUserId;
    }

    public String getGiftGiveByUserid() {
        return giftGiveByUserid;
    }

    public void setGiftGiveByUserid(String giftGiveByUserid) {
        this.giftGiveByUserid = giftGiveByUserid;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public Object getGiftGiveTotalPrice() {
        return giftGiveTotalPrice;
    }

    public void setGiftGiveTotalPrice(Object giftGiveTotalPrice) {
        this.giftGiveTotalPrice = giftGiveTotalPrice;
    }

    public int getContributeVal() {
        return contributeVal;
    }

    public void setContributeVal(int contributeVal) {
        this.contributeVal = contributeVal;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}
