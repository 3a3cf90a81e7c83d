/*
 * Carries a user's profile as fifteen String fields, each with a getter and a setter. Nothing is
 * parsed, checked or derived here, so every value reads back exactly as it was set, and any field
 * never set reads as null.
 */
package com.student.artwork.bean;

/**
 * The profile of a user (TUserInfo/findUserById, updateUserinfo).
 */
public class UserBean {

    private String userNickName;
    private String userAvatar;
    private String userBackground;
    private String userAutograph;
    /**
     * userGender is a String too, so callers compare it as text rather than as a number or enum.
     */
    private String userGender;
    /**
     * Kept as text: no date type or format is applied here, so any parsing or display formatting
     * falls to the reader.
     */
    private String userBirthday;
    private String userLocation;
    private String userSchool;
    private String userIndustry;
    /**
     * userCertificate and userRealName are plain strings, and no link to isRealName is enforced
     * here; setting one does not change the others.
     */
    private String userCertificate;
    private String userRealName;
    /**
     * isRealName is a String flag, not a boolean: readers compare its text, and an unset value is
     * null rather than false.
     */
    private String isRealName;
    private String levelLogo;
    /**
     * archivesIsOpen and articleIsOpen are likewise String flags that may be null, so compare them
     * with the constant on the left or with a null-safe equals.
     */
    private String archivesIsOpen;
    private String articleIsOpen;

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

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public String getUserSchool() {
        return userSchool;
    }

    public void setUserSchool(String userSchool) {
        this.userSchool = userSchool;
    }

    public String getUserIndustry() {
        return userIndustry;
    }

    public void setUserIndustry(String userIndustry) {
        this.userIndustry = userIndustry;
    }

    public String getUserCertificate() {
        return userCertificate;
    }

    public void setUserCertificate(String userCertificate) {
        this.userCertificate = userCertificate;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getIsRealName() {
        return isRealName;
    }

    public void setIsRealName(String isRealName) {
        this.isRealName = isRealName;
    }

    public String getLevelLogo() {
        return levelLogo;
    }

    public void setLevelLogo(String levelLogo) {
        this.levelLogo = levelLogo;
    }

    public String getArchivesIsOpen() {
        return archivesIsOpen;
    }

    public void setArchivesIsOpen(String archivesIsOpen) {
        this.archivesIsOpen = archivesIsOpen;
    }

    public String getArticleIsOpen() {
        return articleIsOpen;
    }

    public void setArticleIsOpen(String articleIsOpen) {
        this.articleIsOpen = articleIsOpen;
    }
}
