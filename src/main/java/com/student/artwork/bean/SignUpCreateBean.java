/*
 * Holds one order's fields: text ids, names and codes, a double amount and two int type ids, each
 * with a plain getter and setter. There is no constructor logic or checking, so a copy passed
 * between screens carries only what was set, with unset text null and unset numbers 0. Fields with
 * similar names, such as examLevel and levelName, are independent, and setting one never changes
 * another.
 */
package com.student.artwork.bean;

/**
 * The enrolment order made by examinee/create, and the copy of it handed to step three
 * through Constants.SIGNUPCREATEBEAN.
 */
public class SignUpCreateBean {

    /**
     * Null until setGuId runs; nothing here generates it.
     */
    private String guId;
    private String examineeId;
    private String name;
    /**
     * Stored as text, so leading zeros or a plus sign survive exactly as set.
     */
    private String telephone;
    private String address;
    /**
     * examCourse and courseStr are two separate strings; neither is derived from the other here.
     */
    private String examCourse;
    private String courseStr;
    private String examLevel;
    private String leiBie;
    private String proName;
    private String subjectName;
    private String levelName;
    /**
     * evaluateLeiBie, evaluatePro and evaluateSubject are independent of leiBie, proName and
     * subjectName above, so each needs its own setter call.
     */
    private String evaluateLeiBie;
    private String evaluatePro;
    private String evaluateSubject;
    /**
     * A double, so a decimal amount may not be exact: 0.1 + 0.2 gives 0.30000000000000004, and
     * rounding or formatting is needed before display or comparison.
     */
    private double orderAmount;
    /**
     * Both type ids read 0 until set, so 0 cannot mark a real choice apart from none.
     */
    private int evaluateTypeId;
    private int kaoshengTypeId;

    public String getGuId() {
        return guId;
    }

    public void setGuId(String guId) {
        this.guId = guId;
    }

    public String getExamineeId() {
        return examineeId;
    }

    public void setExamineeId(String examineeId) {
        this.examineeId = examineeId;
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

    public String getExamCourse() {
        return examCourse;
    }

    public void setExamCourse(String examCourse) {
        this.examCourse = examCourse;
    }

    public String getCourseStr() {
        return courseStr;
    }

    public void setCourseStr(String courseStr) {
        this.courseStr = courseStr;
    }

    public String getExamLevel() {
        return examLevel;
    }

    public void setExamLevel(String examLevel) {
        this.examLevel = examLevel;
    }

    public String getLeiBie() {
        return leiBie;
    }

    public void setLeiBie(String leiBie) {
        this.leiBie = leiBie;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getEvaluateLeiBie() {
        return evaluateLeiBie;
    }

    public void setEvaluateLeiBie(String evaluateLeiBie) {
        this.evaluateLeiBie = evaluateLeiBie;
    }

    public String getEvaluatePro() {
        return evaluatePro;
    }

    public void setEvaluatePro(String evaluatePro) {
        this.evaluatePro = evaluatePro;
    }

    public String getEvaluateSubject() {
        return evaluateSubject;
    }

    public void setEvaluateSubject(String evaluateSubject) {
        this.evaluateSubject = evaluateSubject;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public int getEvaluateTypeId() {
        return evaluateTypeId;
    }

    public void setEvaluateTypeId(int evaluateTypeId) {
        this.evaluateTypeId = evaluateTypeId;
    }

    public int getKaoshengTypeId() {
        return kaoshengTypeId;
    }

    public void setKaoshengTypeId(int kaoshengTypeId) {
        this.kaoshengTypeId = kaoshengTypeId;
    }
}
