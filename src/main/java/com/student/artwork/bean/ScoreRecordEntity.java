/*
 * Holds seven text values for one past scoring record, each with a plain getter and setter, and
 * does no parsing or checking. The reward and both times stay strings, so any sum of rewards or
 * any time arithmetic must parse them first and handle null or malformed text.
 */
package com.student.artwork.bean;

/**
 * One past scoring of an examiner (tTikuRecord/getRecord).
 */
public class ScoreRecordEntity {

    private String evaluationNumber;
    private String labelName;
    private String subjectName;
    private String rankName;
    /**
     * Text, not a number, so adding rewards needs parsing.
     */
    private String reward;
    /**
     * startTime and time are separate fields; nothing here relates one to the other.
     */
    private String startTime;
    private String time;

    public String getEvaluationNumber() {
        return evaluationNumber;
    }

    public void setEvaluationNumber(String evaluationNumber) {
        this.evaluationNumber = evaluationNumber;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
