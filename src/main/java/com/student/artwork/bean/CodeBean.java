package com.student.artwork.bean;

/**
 * Profile response (headInfo) and group QR code (GroupQRCode). The fields the profile header shows
 * are Strings; the others are typed Object, because the sample has null there.
 */
public class CodeBean {

    /**
     * focus : null
     * fans : null
     * likes : null
     * works : null
     * userAvatar : null
     * userNickName : null
     * userBackground : null
     * userAutograph : null
     * userLocation : null
     * userIndustry : null
     * userSchool : null
     * userGender : null
     * userCertificate : null
     * userBirthday : null
     * userId : null
     * isEqual : null
     * viewerId : null
     * groupId : null
     * qrcode :
     */

    private String focus;
    /**
     * The Object fields below carry no type at compile time. The runtime type depends on what the parser
     * builds, so check it before casting.
     */
    private String fans;
    private String likes;
    private String works;
    private String userAvatar;
    private String userNickName;
    private String userBackground;
    private String userAutograph;
    private Object userLocation;
    private Object userIndustry;
    private Object userSchool;
    private Object userGender;
    private Object userCertificate;
    private Object userBirthday;
    /**
     * viewerId and groupId are Object too, so equals only matches when both sides have the same
     * runtime type.
     */
    private String userId;
    private String isEqual;
    private Object viewerId;
    private Object groupId;
    /**
     * The sample has qrcode empty, so check for empty text as well as null.
     */
    private String qrcode;

    /**
     * Getters return the stored value as is, so a null from the server comes back as null.
     */
    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getWorks() {
        return works;
    }

    public void setWorks(String works) {
        this.works = works;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserBackground() {
        return userBackground;
    }

    public void setUserBackground(String userBackground) {
        this.userBackground = userBackground;
    }

    public String getUserAutograph() {
        return userAutograph;
    }

    public void setUserAutograph(String userAutograph) {
        this.userAutograph = userAutograph;
    }

    public Object getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(Object userLocation) {
        this.userLocation = userLocation;
    }

    public Object getUserIndustry() {
        return userIndustry;
    }

    public void setUserIndustry(Object userIndustry) {
        this.userIndustry = userIndustry;
    }

    public Object getUserSchool() {
        return userSchool;
    }

    public void setUserSchool(Object userSchool) {
        this.userSchool = userSchool;
    }

    public Object getUserGender() {
        return userGender;
    }

    public void setUserGender(Object userGender) {
        this.userGender = userGender;
    }

    public Object getUserCertificate() {
        return userCertificate;
    }

    public void setUserCertificate(Object userCertificate) {
        this.userCertificate = userCertificate;
    }

    public Object getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(Object userBirthday) {
        this.userBirthday = userBirthday;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsEqual() {
        return isEqual;
    }

    public void setIsEqual(String isEqual) {
        this.isEqual = isEqual;
    }

    public Object getViewerId() {
        return viewerId;
    }

    public void setViewerId(Object viewerId) {
        this.viewerId = viewerId;
    }

    public Object getGroupId() {
        return groupId;
    }

    public void setGroupId(Object groupId) {
        this.groupId = groupId;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
