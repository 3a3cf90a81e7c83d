/*
 * Serializable holder for an exam result: score, achievement text, grade, time taken and number of
 * correct answers.
 */
package com.student.artwork.bean;

import java.io.Serializable;

/**
 * 考试结果实体类
 */
public class AnswerResultEntity implements Serializable {

    private int score;//得分
    private String achievement;//成绩
    private int grade;//成绩等级
    private Long examTime = 0L;//考试耗时
    /**
     * Boxed but defaulting to 0, and setNumber takes an int, so getNumber does not meet null
     * through these setters.
     */
    private Integer number = 0;//答对数

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getAchievement() {
        return achievement;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public Long getExamTime() {
        return examTime;
    }

    /**
     * Accepts null, unlike setNumber, so callers unboxing getExamTime must check for it.
     */
    public void setExamTime(Long examTime) {
        this.examTime = examTime;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
