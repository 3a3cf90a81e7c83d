/*
 * Represents one entry stored in TikuEntity's lists: a mutable holder of strings, two ints and a
 * numeric type. Plain accessors read and write fields unchanged. The one piece of logic,
 * getItemType, derives the MultiItemEntity item type from the type field and turns anything
 * outside 1 to 9 into 0. Every field is a String or int, so a TikuEntity full of these entities
 * can be serialized as a whole.
 */
package com.student.artwork.bean;

import com.fancy.androidutils.recyclerviewhelper.entity.MultiItemEntity;

import java.io.Serializable;

public class SubjectEntity implements Serializable, MultiItemEntity {

    private String timuName;
    /**
     * revision defaults to 0 and changes only through setRevision.
     */
    private int revision;
    private String answer;
    private String createdBy;
    private String createdTime;
    private String isDelete;
    private String authAnswer;
    /**
     * timuScore and auditScore are strings, so summing scores requires parsing each one, and a
     * null or non-numeric value makes Double.parseDouble throw.
     */
    private String timuScore;
    private String auditScore;
    private String timuMovieUrl;
    /**
     * Only values 1 to 9 pass through getItemType unchanged. setType accepts any int, including 0
     * or negatives, without checking.
     */
    private int type;/*类型*/
    private String timuA;
    private String timuB;
    private String timuC;
    private String timuD;
    private String timuAnalysis;
    private String examineeSubmit;
    private String timuDaan;
    private String proposal;

    public String getTimuName() {
        return timuName;
    }

    public void setTimuName(String timuName) {
        this.timuName = timuName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTimuA() {
        return timuA;
    }

    public void setTimuA(String timuA) {
        this.timuA = timuA;
    }

    public String getTimuB() {
        return timuB;
    }

    public void setTimuB(String timuB) {
        this.timuB = timuB;
    }

    public String getTimuC() {
        return timuC;
    }

    public void setTimuC(String timuC) {
        this.timuC = timuC;
    }

    public String getTimuD() {
        return timuD;
    }

    public void setTimuD(String timuD) {
        this.timuD = timuD;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    /**
     * Maps type to the item type: 1 through 9 return the same number, and every other value, such
     * as 0, -3 or 12, returns 0. For example, type 4 yields 4 while type 10 yields 0, so consumers
     * of this item type must treat 0 as the catch-all case. A new type value needs its own case
     * here, or it falls into 0.
     */
    @Override
    public int getItemType() {
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            default:
                return 0;
        }
    }

    public String getAuthAnswer() {
        return authAnswer;
    }

    public void setAuthAnswer(String authAnswer) {
        this.authAnswer = authAnswer;
    }

    public String getTimuScore() {
        return timuScore;
    }

    public void setTimuScore(String timuScore) {
        this.timuScore = timuScore;
    }

    public String getAuditScore() {
        return auditScore;
    }

    public void setAuditScore(String auditScore) {
        this.auditScore = auditScore;
    }

    public String getTimuMovieUrl() {
        return timuMovieUrl;
    }

    public void setTimuMovieUrl(String timuMovieUrl) {
        this.timuMovieUrl = timuMovieUrl;
    }

    public String getExamineeSubmit() {
        return examineeSubmit;
    }

    public String getTimuAnalysis() {
        return timuAnalysis;
    }

    public void setTimuAnalysis(String timuAnalysis) {
        this.timuAnalysis = timuAnalysis;
    }

    public void setExamineeSubmit(String examineeSubmit) {
        this.examineeSubmit = examineeSubmit;
    }

    public String getProposal() {
        return proposal;
    }

    public void setProposal(String proposal) {
        this.proposal = proposal;
    }

    public String getTimuDaan() {
        return timuDaan;
    }

    public void setTimuDaan(String timuDaan) {
        this.timuDaan = timuDaan;
    }
}
