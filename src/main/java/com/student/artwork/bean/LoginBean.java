/*
 * Models a login response as a serializable object graph: the outer bean carries a string status
 * code, a message, an untyped resultMap and one nested DataBean holding the user's profile fields.
 * Each member is a plain field whose getter and setter store and return the reference unchanged,
 * with no validation, copying or defaults beyond Java's own (null for references, 0 for ints).
 * Callers fill the object through the setters or by direct field access and read it back the same
 * way, and no method depends on another being called first.
 */
package com.student.artwork.bean;

import java.io.Serializable;

/**
 * Implements Serializable so the whole response can be written out as one object; this only
 * succeeds if data is null or a DataBean and resultMap is null or holds a Serializable value,
 * otherwise writing throws NotSerializableException.
 */
public class LoginBean implements Serializable {

    /**
     * Status code kept as a String, so checks against it must use equals rather than ==; it is
     * null until set.
     */
    private String code;
    private String message;
    private DataBean data;
    /**
     * Declared as Object, so it can hold a value of any type; readers must check or cast what
     * getResultMap returns.
     */
    private Object resultMap;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getResultMap() {
        return resultMap;
    }

    public void setResultMap(Object resultMap) {
        this.resultMap = resultMap;
    }

    /**
     * Static nested class, so a DataBean can be created and serialized on its own without an
     * enclosing LoginBean; it implements Serializable because LoginBean's data field refers to it.
     */
    public static class DataBean implements Serializable {

        private String userId;
        private String registerName;
        /**
         * Many profile fields are typed Object rather than String or a date type, so they accept
         * any value and their getters return it uncast; callers must know or test the runtime type
         * before use.
         */
        private Object registerPwd;
        private Object userGender;
        private Object userBirthday;
        private Object userMobile;
        private Object userIdcard;
        private Object userRealName;
        private Object userNickName;
        private Object userAvatar;
        private Object userBackground;
        private Object userAutograph;
        private Object userConstellation;
        private Object userCertificate;
        private Object userMedalId;
        /**
         * Primitive int, so it reads as 0 when never set, which cannot be told apart from a real
         * zero level.
         */
        private int userLevel;
        private Object userLocation;
        private Object userSchool;
        private Object userIndustry;
        private String userType;
        private String userClassification;
        /**
         * A String rather than a boolean, so its value is compared as text and null means unset.
         */
        private String isRealName;
        private Object createTime;
        private Object updateTime;
        private Object checkCode;
        /**
         * authId and userSig are plain Strings stored as given; the setters do no trimming or
         * checks, so an empty string and null stay distinct.
         */
        private String authId;
        private String userSig;

        /**
         * These four public fields have no accessors and are read and written directly; levelId is
         * kept apart from userLevel, and nothing in this class keeps the two in step.
         */
        public int levelId;
        public String levelLogo;
        public int userExp;
        public String token;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getRegisterName() {
            return registerName;
        }

        public void setRegisterName(String registerName) {
            this.registerName = registerName;
        }

        public Object getRegisterPwd() {
            return registerPwd;
        }

        public void setRegisterPwd(Object registerPwd) {
            this.registerPwd = registerPwd;
        }

        public Object getUserGender() {
            return userGender;
        }

        public void setUserGender(Object userGender) {
            this.userGender = userGender;
        }

        public Object getUserBirthday() {
            return userBirthday;
        }

        public void setUserBirthday(Object userBirthday) {
            this.userBirthday = userBirthday;
        }

        public Object getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(Object userMobile) {
            this.userMobile = userMobile;
        }

        public Object getUserIdcard() {
            return userIdcard;
        }

        public void setUserIdcard(Object userIdcard) {
            this.userIdcard = userIdcard;
        }

        public Object getUserRealName() {
            return userRealName;
        }

        public void setUserRealName(Object userRealName) {
            this.userRealName = userRealName;
        }

        public Object getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(Object userNickName) {
            this.userNickName = userNickName;
        }

        public Object getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(Object userAvatar) {
            this.userAvatar = userAvatar;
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

        public Object getUserConstellation() {
            return userConstellation;
        }

        public void setUserConstellation(Object userConstellation) {
            this.userConstellation = userConstellation;
        }

        public Object getUserCertificate() {
            return userCertificate;
        }

        public void setUserCertificate(Object userCertificate) {
            this.userCertificate = userCertificate;
        }

        public Object getUserMedalId() {
            return userMedalId;
        }

        public void setUserMedalId(Object userMedalId) {
            this.userMedalId = userMedalId;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public Object getUserLocation() {
            return userLocation;
        }

        public void setUserLocation(Object userLocation) {
            this.userLocation = userLocation;
        }

        public Object getUserSchool() {
            return userSchool;
        }

        public void setUserSchool(Object userSchool) {
            this.userSchool = userSchool;
        }

        public Object getUserIndustry() {
            return userIndustry;
        }

        public void setUserIndustry(Object userIndustry) {
            this.userIndustry = userIndustry;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getUserClassification() {
            return userClassification;
        }

        public void setUserClassification(String userClassification) {
            this.userClassification = userClassification;
        }

        public String getIsRealName() {
            return isRealName;
        }

        public void setIsRealName(String isRealName) {
            this.isRealName = isRealName;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getCheckCode() {
            return checkCode;
        }

        public void setCheckCode(Object checkCode) {
            this.checkCode = checkCode;
        }

        public String getAuthId() {
            return authId;
        }

        public void setAuthId(String authId) {
            this.authId = authId;
        }

        public String getUserSig() {
            return userSig;
        }

        public void setUserSig(String userSig) {
            this.userSig = userSig;
        }
    }
}
