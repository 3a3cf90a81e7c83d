package com.student.artwork.bean;

/**
 * Profile response. Every field except qrcode is typed Object, because the sample has null there.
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

    private Object focus;
    /**
     * Object fields carry no type at compile time. The runtime type depends on what the parser
     * builds, so check it before casting.
     */
    private Object fans;
    private Object likes;
    private Object works;
    private Object userAvatar;
    private Object userNickName;
    private Object userBackground;
    private Object userAutograph;
    private Object userLocation;
    private Object userIndustry;
    private Object userSchool;
    private Object userGender;
    private Object userCertificate;
    private Object userBirthday;
    /**
     * userId, viewerId and groupId are Object too, so equals only matches when both sides have the
     * same runtime type.
     */
    private Object userId;
    private Object isEqual;
    private Object viewerId;
    private Object groupId;
    /**
     * qrcode is the only String field. The sample has it empty, so check for empty text as well as
     * null.
     */
    private String qrcode;

    /**
     * Getters return the stored value as is, so a null from the server comes back as null.
     */
    public Object getFocus() {
        return focus;
    }

    public void setFocus(Object focus) {
        this.focus = focus;
    }

    public Object getFans() {
        return fans;
    }

    public void setFans(Object fans) {
        this.fans = fans;
    }

    public Object getLikes() {
        return likes;
    }

    public void setLikes(Object likes) {
        this.likes = likes;
    }

    public Object getWorks() {
        return works;
    }

    public void setWorks(Object works) {
        this.works = works;
    }

    public Object getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(Object userAvatar) {
        this.userAvatar = userAvatar;
    }

    public Object getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(Object userNickName) {
        this.userNickName = userNickName;
    }

    public Object getUserBackground() {
        return userBackground;
    }

    public void setUserBackground(Object userBackground) {
        this.userBackground = userBackground;
    }

    public Object getUserAutograph() {
        return userAutograph;
    }

    public void setUserAutograph(Object userAutograph) {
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

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getIsEqual() {
        return isEqual;
    }

    public void setIsEqual(Object isEqual) {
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
