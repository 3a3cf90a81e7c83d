/*
 * Holds an account record as plain fields with accessors and no checks: a string account number,
 * an int user id, five double amounts and an Object name value.
 */
package com.student.artwork.bean;

public class TUserAccoutBean {

    private String userAccoutNo;
    private int userId;
    /**
     * The five double fields start at 0.0 until set, so an unset amount reads the same as a
     * genuine zero. None is checked for negative values.
     */
    private double coinNum;
    private double money;
    private double liveTelecastSalary;
    private double taskSalary;
    private double redpackageSalary;
    /**
     * Typed Object, so the stored value comes back as is. Callers must check for null and for the
     * runtime type before using it as text.
     */
    private Object userRealName;

    public String getUserAccoutNo() {
        return userAccoutNo;
    }

    public void setUserAccoutNo(String userAccoutNo) {
        this.userAccoutNo = userAccoutNo;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public double getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(double coinNum) {
        this.coinNum = coinNum;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getLiveTelecastSalary() {
        return liveTelecastSalary;
    }

    public void setLiveTelecastSalary(double liveTelecastSalary) {
        this.liveTelecastSalary = liveTelecastSalary;
    }

    public double getTaskSalary() {
        return taskSalary;
    }

    public void setTaskSalary(double taskSalary) {
        this.taskSalary = taskSalary;
    }

    public double getRedpackageSalary() {
        return redpackageSalary;
    }

    public void setRedpackageSalary(double redpackageSalary) {
        this.redpackageSalary = redpackageSalary;
    }

    public Object getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(Object userRealName) {
        this.userRealName = userRealName;
    }
}
