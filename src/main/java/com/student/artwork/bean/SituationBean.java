/*
 * Holds one record's fields in a mutable container. Each private field has a getter and setter
 * that read or replace it with no checks or conversion, and one field is public with no accessors.
 * No constructor sets anything, so reference fields start as null and the two int fields as 0
 * until a caller sets them. Because the class is Serializable, an instance can be written out as a
 * whole, but only while every Object-typed field holds a value that is itself serializable.
 */
package com.student.artwork.bean;

import java.io.Serializable;

public class SituationBean implements Serializable {

    private int situationId;
    private int userId;
    private String situationName;
    private String situationDescribe;
    private String pictureUrl;
    /**
     * Public, and unlike its neighbours it has no getter or setter, so code reads and writes it
     * directly on the instance. Tools that find properties through accessor methods will not see
     * it.
     */
    public String situationAvatar;
    private String backgroundPictureUrl;
    private String createTime;
    /**
     * Typed as Object, like isDelete and situationUserId below, so its runtime type is whatever
     * was stored. Callers must check the type before casting, and a non-serializable value here
     * makes serializing the whole bean fail.
     */
    private Object updateTime;
    private Object isDelete;
    private String authorityState;
    private Object situationUserId;
    private String groupsId;
    /**
     * fnum, pnum and rnum are strings, so any arithmetic on them needs parsing first, and parsing
     * a null or non-numeric value throws.
     */
    private String fnum;
    private String pnum;
    private String rnum;
    private String isPublic;

    public String getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    public String getIsReleased() {
        return isReleased;
    }

    public void setIsReleased(String isReleased) {
        this.isReleased = isReleased;
    }

    /**
     * It has no initializer, so placing it after its accessors changes nothing: it starts as null
     * like the other String fields.
     */
    private String isReleased;
    public int getSituationId() {
        return situationId;
    }

    public void setSituationId(int situationId) {
        this.situationId = situationId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSituationName() {
        return situationName;
    }

    public void setSituationName(String situationName) {
        this.situationName = situationName;
    }

    public String getSituationDescribe() {
        return situationDescribe;
    }

    public void setSituationDescribe(String situationDescribe) {
        this.situationDescribe = situationDescribe;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getBackgroundPictureUrl() {
        return backgroundPictureUrl;
    }

    public void setBackgroundPictureUrl(String backgroundPictureUrl) {
        this.backgroundPictureUrl = backgroundPictureUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Object isDelete) {
        this.isDelete = isDelete;
    }

    public String getAuthorityState() {
        return authorityState;
    }

    public void setAuthorityState(String authorityState) {
        this.authorityState = authorityState;
    }

    public Object getSituationUserId() {
        return situationUserId;
    }

    public void setSituationUserId(Object situationUserId) {
        this.situationUserId = situationUserId;
    }

    public String getGroupsId() {
        return groupsId;
    }

    public void setGroupsId(String groupsId) {
        this.groupsId = groupsId;
    }

    public String getFnum() {
        return fnum;
    }

    public void setFnum(String fnum) {
        this.fnum = fnum;
    }

    public String getPnum() {
        return pnum;
    }

    public void setPnum(String pnum) {
        this.pnum = pnum;
    }

    public String getRnum() {
        return rnum;
    }

    public void setRnum(String rnum) {
        this.rnum = rnum;
    }
}
