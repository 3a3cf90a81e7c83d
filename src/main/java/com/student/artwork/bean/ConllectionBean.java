/*
 * Carries one collection record: its id, the work and user it refers to, its type and its creation
 * time, each a String with a getter and setter.
 */
package com.student.artwork.bean;

public class ConllectionBean {

    /**
     * conllectionId : 申请Id
     * conllectionWorkId : 被收藏作品Id
     * conllectionUserId : 被收藏用户Id
     * conllectionType : 1，用户收藏
     */

    String conllectionId;
    /**
     * These fields have no access modifier, so classes in this package can read and write them
     * directly without the accessors. Both routes change the same value.
     */
    String conllectionWorkId;
    String conllectionUserId;
    String conllectionType;
    String createTime;

    public String getConllectionId() {
        return conllectionId;
    }

    public void setConllectionId(String conllectionId) {
        this.conllectionId = conllectionId;
    }

    public String getConllectionWorkId() {
        return conllectionWorkId;
    }

    public void setConllectionWorkId(String conllectionWorkId) {
        this.conllectionWorkId = conllectionWorkId;
    }

    public String getConllectionUserId() {
        return conllectionUserId;
    }

    public void setConllectionUserId(String conllectionUserId) {
        this.conllectionUserId = conllectionUserId;
    }

    public String getConllectionType() {
        return conllectionType;
    }

    public void setConllectionType(String conllectionType) {
        this.conllectionType = conllectionType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
