/*
 * Holds account figures: a String account number, a double coin balance, and Object-typed userId,
 * salary and real-name fields.
 */
package com.student.artwork.bean;

public class AccountBean {

    /**
     * userAccoutNo :
     * userId : null
     * coinNum : 66384.35
     * liveTelecastSalary : null
     * taskSalary : null
     * redpackageSalary : null
     * userRealName : null
     */

    private String userAccoutNo;
    /**
     * Typed Object, so callers must check the runtime type before casting it.
     */
    private Object userId;
    /**
     * A double cannot hold 66384.35 exactly, so format it for display and avoid exact equality
     * checks.
     */
    private double coinNum;
    private Object liveTelecastSalary;
    private Object taskSalary;
    private Object redpackageSalary;
    private Object userRealName;

    /**
     * The sample value is empty text, so test for empty as well as null.
     */
    public String getUserAccoutNo() {
        return userAccoutNo;
    }

    public void setUserAccoutNo(String userAccoutNo) {
        this.userAccoutNo = userAccoutNo;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public double getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(double coinNum) {
        this.coinNum = coinNum;
    }

    public Object getLiveTelecastSalary() {
        return liveTelecastSalary;
    }

    public void setLiveTelecastSalary(Object liveTelecastSalary) {
        this.liveTelecastSalary = liveTelecastSalary;
    }

    public Object getTaskSalary() {
        return taskSalary;
    }

    public void setTaskSalary(Object taskSalary) {
        this.taskSalary = taskSalary;
    }

    public Object getRedpackageSalary() {
        return redpackageSalary;
    }

    public void setRedpackageSalary(Object redpackageSalary) {
        this.redpackageSalary = redpackageSalary;
    }

    public Object getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(Object userRealName) {
        this.userRealName = userRealName;
    }
}
