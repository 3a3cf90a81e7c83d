/*
 * Holds an entry as plain data: a String id, an int userId, a picture, a name, two int counts and
 * seven numbered id and label slots. Every member is a field or a getter or setter for one, with
 * no checks, so whatever a caller sets is kept exactly; unset ints read 0 and unset Strings read
 * null.
 */
package com.student.artwork.bean;

import java.io.Serializable;

/**
 * Implements Serializable, and all twenty fields are String or int, so standard Java serialization
 * writes the whole object with no custom hooks.
 */
public class VideoCoursesBean implements Serializable {


    /**
     * kechengId : 课程id
     * userId : 发布人id
     * kechengPicture : 课程推荐图片
     * ketchengName : 课程名字
     * kechengLearnNum :  课程学习人数
     * kechengMovieNum : 课程视频个数
     * zeroId : 课程标签id
     * labelZero : 课程标签名字
     * oneId : 课程标签id
     * labelOne : 课程标签名字
     * twoId : 课程标签id
     * labelTwo : 课程标签名字
     * thereId : 课程标签id
     * labelThere : 课程标签名字
     * fourId : 课程标签id
     * labelFour : 课程标签名字
     * fiveId : 课程标签id
     * labelFive : 课程标签名字
     * sixId : 课程标签id
     * labelSix : 课程标签名字
     */

    private String kechengId;
    /**
     * Held as an int while kechengId above is a String, so the two ids are passed around in
     * different forms.
     */
    private int userId;
    private String kechengPicture;
    private String ketchengName;
    /**
     * kechengLearnNum and kechengMovieNum are stored as set; nothing here derives either from
     * other data, and negative values are accepted.
     */
    private int kechengLearnNum;
    private int kechengMovieNum;
    /**
     * zeroId and labelZero open seven slots that run zero, one, two, there, four, five, six; they
     * are separate fields, not a list, so code that walks the slots names each pair, and an unused
     * slot reads as id 0 with label null.
     */
    private int zeroId;
    private String labelZero;
    private int oneId;
    private String labelOne;
    private int twoId;
    private String labelTwo;
    /**
     * The fourth slot, between twoId and fourId; its accessors are getThereId, setThereId,
     * getLabelThere and setLabelThere.
     */
    private int thereId;
    private String labelThere;
    private int fourId;
    private String labelFour;
    private int fiveId;
    private String labelFive;
    private int sixId;
    private String labelSix;

    public String getKechengId() {
        return kechengId;
    }

    public void setKechengId(String kechengId) {
        this.kechengId = kechengId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getKechengPicture() {
        return kechengPicture;
    }

    public void setKechengPicture(String kechengPicture) {
        this.kechengPicture = kechengPicture;
    }

    public String getKetchengName() {
        return ketchengName;
    }

    public void setKetchengName(String ketchengName) {
        this.ketchengName = ketchengName;
    }

    public int getKechengLearnNum() {
        return kechengLearnNum;
    }

    public void setKechengLearnNum(int kechengLearnNum) {
        this.kechengLearnNum = kechengLearnNum;
    }

    public int getKechengMovieNum() {
        return kechengMovieNum;
    }

    public void setKechengMovieNum(int kechengMovieNum) {
        this.kechengMovieNum = kechengMovieNum;
    }

    /**
     * Returns 0 for a slot never set, which matches an id of 0 exactly, so callers cannot tell the
     * two apart from this value alone.
     */
    public int getZeroId() {
        return zeroId;
    }

    public void setZeroId(int zeroId) {
        this.zeroId = zeroId;
    }

    public String getLabelZero() {
        return labelZero;
    }

    public void setLabelZero(String labelZero) {
        this.labelZero = labelZero;
    }

    public int getOneId() {
        return oneId;
    }

    public void setOneId(int oneId) {
        this.oneId = oneId;
    }

    public String getLabelOne() {
        return labelOne;
    }

    public void setLabelOne(String labelOne) {
        this.labelOne = labelOne;
    }

    public int getTwoId() {
        return twoId;
    }

    public void setTwoId(int twoId) {
        this.twoId = twoId;
    }

    public String getLabelTwo() {
        return labelTwo;
    }

    public void setLabelTwo(String labelTwo) {
        this.labelTwo = labelTwo;
    }

    public int getThereId() {
        return thereId;
    }

    public void setThereId(int thereId) {
        this.thereId = thereId;
    }

    public String getLabelThere() {
        return labelThere;
    }

    public void setLabelThere(String labelThere) {
        this.labelThere = labelThere;
    }

    public int getFourId() {
        return fourId;
    }

    public void setFourId(int fourId) {
        this.fourId = fourId;
    }

    public String getLabelFour() {
        return labelFour;
    }

    public void setLabelFour(String labelFour) {
        this.labelFour = labelFour;
    }

    public int getFiveId() {
        return fiveId;
    }

    public void setFiveId(int fiveId) {
        this.fiveId = fiveId;
    }

    public String getLabelFive() {
        return labelFive;
    }

    public void setLabelFive(String labelFive) {
        this.labelFive = labelFive;
    }

    public int getSixId() {
        return sixId;
    }

    public void setSixId(int sixId) {
        this.sixId = sixId;
    }

    /**
     * Returns null when the last slot was never filled; setLabelSix stores null or empty text
     * without checking.
     */
    public String getLabelSix() {
        return labelSix;
    }

    public void setLabelSix(String labelSix) {
        this.labelSix = labelSix;
    }
}
