/*
 * Holds one record of counts and dates as plain getters and setters over private fields, with no
 * logic between them.
 */
package com.student.artwork.bean;

public class QianDaoBean {

    private int userSignInId;
    /**
     * An int here, not a String as in LoginBean.DataBean, so moving ids between the two needs a
     * conversion.
     */
    private int userId;
    /**
     * signDate and signDateStr are both Object, so they accept any type; callers must check the
     * runtime type before use.
     */
    private Object signDate;
    /**
     * Both counters are primitive ints that read 0 until set.
     */
    private int continueSignNum;
    private int signInCoinNum;
    private Object signDateStr;

    public int getUserSignInId() {
        return userSignInId;
    }

    public void setUserSignInId(int userSignInId) {
        this.userSignInId = userSignInId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Object getSignDate() {
        return signDate;
    }

    public void setSignDate(Object signDate) {
        this.signDate = signDate;
    }

    public int getContinueSignNum() {
        return continueSignNum;
    }

    public void setContinueSignNum(int continueSignNum) {
        this.continueSignNum = continueSignNum;
    }

    public int getSignInCoinNum() {
        return signInCoinNum;
    }

    public void setSignInCoinNum(int signInCoinNum) {
        this.signInCoinNum = signInCoinNum;
    }

    public Object getSignDateStr() {
        return signDateStr;
    }

    public void setSignDateStr(Object signDateStr) {
        this.signDateStr = signDateStr;
    }
}
