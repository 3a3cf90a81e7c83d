/*
 * Holds one order's detail record as private fields with matching getters and setters, each
 * storing or returning its value unchanged. Every field is a String or an int, so the Serializable
 * marker is enough for instances to serialize with no further classes involved. Unset Strings read
 * as null and unset ints as 0; nothing checks formats or ties related fields together, so callers
 * decide which fields a given record fills.
 */
package com.student.artwork.bean;

import java.io.Serializable;

public class OrderDetailBean implements Serializable {

    private String examineeId;
    private String guid;
    private String type;
    private String resultAudit;
    private String name;
    private String telephone;
    private String address;
    /**
     * evaluateLeibie, its id and its name are three independent fields; setting one never updates
     * the others, so a caller changing the id must also set the text fields to keep them matching.
     */
    private String evaluateLeibie;
    private int evaluateLeibieId;
    private String evaluateLeibieName;
    private String evaluateProName;
    private String evaluateSubjectName;
    /**
     * The same holds for evaluateSubject with evaluateSubjectId and evaluateSubjectName: each
     * setter writes only its own field.
     */
    private String evaluateSubject;
    private int evaluateSubjectId;
    private String examLevel;
    /**
     * Primitive int, so an unset examLevelId reads as 0 and cannot be told from a stored 0;
     * examLevel is a separate String.
     */
    private int examLevelId;
    /**
     * isPayed and expireSign are Strings rather than booleans, so their values are compared as
     * text and null means never set.
     */
    private String isPayed;
    private String expireSign;
    /**
     * Unlike the String status fields, examStatus is an int that defaults to 0.
     */
    private int examStatus;
    private String certNo;
    private String enlistCert;

    /**
     * Accessors are not in field order; examineeId and enlistCert come first, then the name
     * fields, so look up members by name.
     */
    public String getExamineeId() {
        return examineeId;
    }

    public void setExamineeId(String examineeId) {
        this.examineeId = examineeId;
    }

    public String getEnlistCert() {
        return enlistCert;
    }

    public void setEnlistCert(String enlistCert) {
        this.enlistCert = enlistCert;
    }

    public String getEvaluateSubjectName() {
        return evaluateSubjectName;
    }

    public void setEvaluateSubjectName(String evaluateSubjectName) {
        this.evaluateSubjectName = evaluateSubjectName;
    }

    public String getEvaluateLeibieName() {
        return evaluateLeibieName;
    }

    public void setEvaluateLeibieName(String evaluateLeibieName) {
        this.evaluateLeibieName = evaluateLeibieName;
    }

    public String getEvaluateProName() {
        return evaluateProName;
    }

    public void setEvaluateProName(String evaluateProName) {
        this.evaluateProName = evaluateProName;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResultAudit() {
        return resultAudit;
    }

    public void setResultAudit(String resultAudit) {
        this.resultAudit = resultAudit;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEvaluateLeibie() {
        return evaluateLeibie;
    }

    public void setEvaluateLeibie(String evaluateLeibie) {
        this.evaluateLeibie = evaluateLeibie;
    }

    public int getEvaluateLeibieId() {
        return evaluateLeibieId;
    }

    public void setEvaluateLeibieId(int evaluateLeibieId) {
        this.evaluateLeibieId = evaluateLeibieId;
    }

    public String getEvaluateSubject() {
        return evaluateSubject;
    }

    public void setEvaluateSubject(String evaluateSubject) {
        this.evaluateSubject = evaluateSubject;
    }

    public int getEvaluateSubjectId() {
        return evaluateSubjectId;
    }

    public void setEvaluateSubjectId(int evaluateSubjectId) {
        this.evaluateSubjectId = evaluateSubjectId;
    }

    public String getExamLevel() {
        return examLevel;
    }

    public void setExamLevel(String examLevel) {
        this.examLevel = examLevel;
    }

    public int getExamLevelId() {
        return examLevelId;
    }

    public void setExamLevelId(int examLevelId) {
        this.examLevelId = examLevelId;
    }

    public String getIsPayed() {
        return isPayed;
    }

    public void setIsPayed(String isPayed) {
        this.isPayed = isPayed;
    }

    public String getExpireSign() {
        return expireSign;
    }

    public void setExpireSign(String expireSign) {
        this.expireSign = expireSign;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(int examStatus) {
        this.examStatus = examStatus;
    }
}
