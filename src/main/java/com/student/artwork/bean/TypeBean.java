/*
 * Carries seven pairs of an int id and its String text in one object. Each pair is two independent
 * fields, so setting an id leaves its text untouched and callers must set both to keep them
 * matching. No method does more than read or write one field.
 */
package com.student.artwork.bean;

import java.io.Serializable;

/**
 * Implements Serializable and holds only int and String fields, both serializable by default, so
 * standard Java serialization can write the whole object without custom hooks.
 */
public class TypeBean implements Serializable {

    /**
     * Ids read 0 and texts read null until set, so an id of 0 cannot be told apart from one never
     * assigned.
     */
    private int evaluateTypeId;
    private String evaluateType;

    private int kaoshengTypeId;
    private String kaoshengType;

    private int examLevelId;
    private String examLevel;

    private int majorTypeId;
    private String majorType;

    private int evaluateLeibieId;
    private String evaluateLeibie;

    private int evaluateProId;
    private String evaluatePro;

    private int evaluateSubjectId;
    private String evaluateSubject;

    public int getEvaluateTypeId() {
        return evaluateTypeId;
    }

    public void setEvaluateTypeId(int evaluateTypeId) {
        this.evaluateTypeId = evaluateTypeId;
    }

    public String getEvaluateType() {
        return evaluateType;
    }

    /**
     * Stores the text only; evaluateTypeId keeps its old value, so a pair changed in one place can
     * drift apart.
     */
    public void setEvaluateType(String evaluateType) {
        this.evaluateType = evaluateType;
    }

    public int getKaoshengTypeId() {
        return kaoshengTypeId;
    }

    public void setKaoshengTypeId(int kaoshengTypeId) {
        this.kaoshengTypeId = kaoshengTypeId;
    }

    public String getKaoshengType() {
        return kaoshengType;
    }

    public void setKaoshengType(String kaoshengType) {
        this.kaoshengType = kaoshengType;
    }

    public int getExamLevelId() {
        return examLevelId;
    }

    public void setExamLevelId(int examLevelId) {
        this.examLevelId = examLevelId;
    }

    public String getExamLevel() {
        return examLevel;
    }

    public void setExamLevel(String examLevel) {
        this.examLevel = examLevel;
    }

    public int getMajorTypeId() {
        return majorTypeId;
    }

    public void setMajorTypeId(int majorTypeId) {
        this.majorTypeId = majorTypeId;
    }

    public String getMajorType() {
        return majorType;
    }

    public void setMajorType(String majorType) {
        this.majorType = majorType;
    }

    public int getEvaluateLeibieId() {
        return evaluateLeibieId;
    }

    public void setEvaluateLeibieId(int evaluateLeibieId) {
        this.evaluateLeibieId = evaluateLeibieId;
    }

    public String getEvaluateLeibie() {
        return evaluateLeibie;
    }

    public void setEvaluateLeibie(String evaluateLeibie) {
        this.evaluateLeibie = evaluateLeibie;
    }

    public int getEvaluateProId() {
        return evaluateProId;
    }

    public void setEvaluateProId(int evaluateProId) {
        this.evaluateProId = evaluateProId;
    }

    public String getEvaluatePro() {
        return evaluatePro;
    }

    public void setEvaluatePro(String evaluatePro) {
        this.evaluatePro = evaluatePro;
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

    /**
     * Like every setter here, accepts null or an empty string without checking.
     */
    public void setEvaluateSubject(String evaluateSubject) {
        this.evaluateSubject = evaluateSubject;
    }
}
