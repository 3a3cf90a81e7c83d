/*
 * Serializable holder for front-page data: an evaluation id, its picture and picture id, a
 * creation time, an int zeroId and two public advertisement URLs.
 */
package com.student.artwork.bean;

import java.io.Serializable;

public class FrontIndexBean implements Serializable{
    private String evaluateId;
    /**
     * The two advertisement fields are public and have no accessors, unlike the rest.
     */
    public String advertisementPicUrl;
    public String advertisementWebUrl;
    private String evaluatePic;
    private String evaluatePicId;
    /**
     * Typed Object, so the creation time may arrive in any form, and callers check its type before
     * use.
     */
    private Object createTime;
    private int zeroId;

    public String getEvaluatePicId() {
        return evaluatePicId;
    }

    public void setEvaluatePicId(String evaluatePicId) {
        this.evaluatePicId = evaluatePicId;
    }

    public String getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }

    public String getEvaluatePic() {
        return evaluatePic;
    }

    public void setEvaluatePic(String evaluatePic) {
        this.evaluatePic = evaluatePic;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public int getZeroId() {
        return zeroId;
    }

    public void setZeroId(int zeroId) {
        this.zeroId = zeroId;
    }
}
