/*
 * A serializable data holder for one evaluation's details, with no behavior beyond storing and
 * returning values. Most fields are private with a matching getter and setter. The picture, video
 * and organization fields are public and have no accessors. Times are kept as plain strings, so
 * nothing here parses, orders or validates them. Numeric fields left unset stay at 0 and object
 * fields at null, and the class never checks that any field was filled.
 */
package com.student.artwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this class works only if every field value is serializable; the Strings
 * and ints are, and the pictures list depends on which List implementation is stored in it.
 */
public class HomeEvaluateDetailBean implements Serializable {

    private String evaluateId;
    private String evaluateName;
    /**
     * Each int id is paired with a String of the same stem, such as evaluateTypeId with
     * evaluateType. Nothing links the two, so setting one leaves its partner unchanged and they
     * can disagree.
     */
    private int evaluateTypeId;
    private String evaluateType;
    private int evaluateMajorTypeId;
    private String evaluateMajorType;
    private int evaluateMajorId;
    private String evaluateMajor;
    private int evaluateSubjectCategoryId;
    private String evaluateSubjectCategory;
    private int evaluateSubjectId;
    private String evaluateSubject;
    /**
     * This plain int has no String partner, and no range is checked. Any value, including the
     * default 0, is stored as given.
     */
    private int evaluateChannel;
    /**
     * The start, end, sign-up end and creation times are opaque strings. Comparing or formatting
     * them is left to callers, because the class keeps whatever text it is given.
     */
    private String evaluateStarttime;
    private String evaluateEndtime;
    private String evaluateAddress;
    private String signupEndtime;
    private String evaluateIntro;
    private String evaluateNotice;
    private String createTime;
    /**
     * These five fields are public and are read or written directly, without accessors. Code that
     * needs to reach them cannot go through getters.
     */
    public String introPic;
    public String evaluteVideo;
    public String sysorganziationAvatar;
    public String sysorganziationName;
    /**
     * This field is public and also has a getter and setter at the top of the class, so direct
     * writes and setKaoshengTypeId reach the same value.
     */
    public int kaoshengTypeId;
    /**
     * Stored and returned as given; the class never derives this count from the pictures list or
     * from any other field.
     */
    private int sumCount;

    public int getKaoshengTypeId() {
        return kaoshengTypeId;
    }

    public void setKaoshengTypeId(int kaoshengTypeId) {
        this.kaoshengTypeId = kaoshengTypeId;
    }

    public String getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }

    public String getEvaluateName() {
        return evaluateName;
    }

    public void setEvaluateName(String evaluateName) {
        this.evaluateName = evaluateName;
    }

    public int getEvaluateTypeId() {
        return evaluateTypeId;
    }

    public void setEvaluateTypeId(int evaluateTypeId) {
        this.evaluateTypeId = evaluateTypeId;
    }

    public String getEvaluateType() {
        return evaluateType;
    }

    public void setEvaluateType(String evaluateType) {
        this.evaluateType = evaluateType;
    }

    public int getEvaluateMajorTypeId() {
        return evaluateMajorTypeId;
    }

    public void setEvaluateMajorTypeId(int evaluateMajorTypeId) {
        this.evaluateMajorTypeId = evaluateMajorTypeId;
    }

    public String getEvaluateMajorType() {
        return evaluateMajorType;
    }

    public void setEvaluateMajorType(String evaluateMajorType) {
        this.evaluateMajorType = evaluateMajorType;
    }

    public int getEvaluateMajorId() {
        return evaluateMajorId;
    }

    public void setEvaluateMajorId(int evaluateMajorId) {
        this.evaluateMajorId = evaluateMajorId;
    }

    public String getEvaluateMajor() {
        return evaluateMajor;
    }

    public void setEvaluateMajor(String evaluateMajor) {
        this.evaluateMajor = evaluateMajor;
    }

    public int getEvaluateSubjectCategoryId() {
        return evaluateSubjectCategoryId;
    }

    public void setEvaluateSubjectCategoryId(int evaluateSubjectCategoryId) {
        this.evaluateSubjectCategoryId = evaluateSubjectCategoryId;
    }

    public String getEvaluateSubjectCategory() {
        return evaluateSubjectCategory;
    }

    public void setEvaluateSubjectCategory(String evaluateSubjectCategory) {
        this.evaluateSubjectCategory = evaluateSubjectCategory;
    }

    public int getEvaluateSubjectId() {
        return evaluateSubjectId;
    }

    public void setEvaluateSubjectId(int evaluateSubjectId) {
        this.evaluateSubjectId = evaluateSubjectId;
    }

    public String getEvaluateSubject() {
        return evaluateSubject;
    }

    public void setEvaluateSubject(String evaluateSubject) {
        this.evaluateSubject = evaluateSubject;
    }

    public int getEvaluateChannel() {
        return evaluateChannel;
    }

    public void setEvaluateChannel(int evaluateChannel) {
        this.evaluateChannel = evaluateChannel;
    }

    public String getEvaluateStarttime() {
        return evaluateStarttime;
    }

    public void setEvaluateStarttime(String evaluateStarttime) {
        this.evaluateStarttime = evaluateStarttime;
    }

    public String getEvaluateEndtime() {
        return evaluateEndtime;
    }

    public void setEvaluateEndtime(String evaluateEndtime) {
        this.evaluateEndtime = evaluateEndtime;
    }

    public String getEvaluateAddress() {
        return evaluateAddress;
    }

    public void setEvaluateAddress(String evaluateAddress) {
        this.evaluateAddress = evaluateAddress;
    }

    public String getSignupEndtime() {
        return signupEndtime;
    }

    public void setSignupEndtime(String signupEndtime) {
        this.signupEndtime = signupEndtime;
    }

    public String getEvaluateIntro() {
        return evaluateIntro;
    }

    public void setEvaluateIntro(String evaluateIntro) {
        this.evaluateIntro = evaluateIntro;
    }

    public String getEvaluateNotice() {
        return evaluateNotice;
    }

    public void setEvaluateNotice(String evaluateNotice) {
        this.evaluateNotice = evaluateNotice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    /**
     * The list is declared after the methods but is an ordinary instance field like the others.
     */
    private List<String> evalutePics;

    /**
     * Returns the stored list reference itself, so changes a caller makes through it show up in
     * this object.
     */
    public List<String> getEvalutePics() {
        return evalutePics;
    }

    /**
     * Keeps the caller's list by reference; later changes to that list are seen through
     * getEvalutePics.
     */
    public void setEvalutePics(List<String> evalutePics) {
        this.evalutePics = evalutePics;
    }
}
