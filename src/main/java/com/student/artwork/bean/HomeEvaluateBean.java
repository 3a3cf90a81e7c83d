/*
 * Describes an evaluation entry together with the paging and query fields that travel with it:
 * page index and size, like and in query values, and an order-by holder. The evaluation fields
 * cover id, name, type, major, subject, level, channel, start and end times, address, sign-up end,
 * introduction, notice, picture, creation time and a count. Each field has a getter and setter
 * with no checks, so any value is accepted, including null for the object fields.
 */
package com.student.artwork.bean;

public class HomeEvaluateBean {

    /**
     * pageIndex and pageSize are ints that read 0 until set. This class does not check that the
     * page size is positive or the index non-negative.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * likeQuery and inQuery are typed Object, so their structure is decided by whoever sets them.
     * Readers check the runtime type before casting.
     */
    private Object likeQuery;
    private Object inQuery;
    /**
     * Null until setOrderBy is called, so getOrderBy().getGuid() throws a NullPointerException on
     * a bean where it was never set.
     */
    private OrderByBean orderBy;
    private String evaluateId;
    private String evaluateName;
    private String evaluateType;
    private String evaluateMajor;
    private String evaluateSubject;
    private String evaluateLevel;
    private String evaluateChannel;
    /**
     * Start and end times are Strings while signupEndtime and createTime are Object. The four time
     * values do not share one type and cannot be handled uniformly without checking each.
     */
    private String evaluateStarttime;
    private String evaluateEndtime;
    private String evaluateAddress;
    private Object signupEndtime;
    private String evaluateIntro;
    private String evaluateNotice;
    private String evaluatePic;
    private Object createTime;
    /**
     * evaluateNum is an int that reads 0 when never set.
     */
    private int evaluateNum;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Object getLikeQuery() {
        return likeQuery;
    }

    public void setLikeQuery(Object likeQuery) {
        this.likeQuery = likeQuery;
    }

    public Object getInQuery() {
        return inQuery;
    }

    public void setInQuery(Object inQuery) {
        this.inQuery = inQuery;
    }

    public OrderByBean getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(OrderByBean orderBy) {
        this.orderBy = orderBy;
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

    public String getEvaluateType() {
        return evaluateType;
    }

    public void setEvaluateType(String evaluateType) {
        this.evaluateType = evaluateType;
    }

    public String getEvaluateMajor() {
        return evaluateMajor;
    }

    public void setEvaluateMajor(String evaluateMajor) {
        this.evaluateMajor = evaluateMajor;
    }

    public String getEvaluateSubject() {
        return evaluateSubject;
    }

    public void setEvaluateSubject(String evaluateSubject) {
        this.evaluateSubject = evaluateSubject;
    }

    public String getEvaluateLevel() {
        return evaluateLevel;
    }

    public void setEvaluateLevel(String evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    public String getEvaluateChannel() {
        return evaluateChannel;
    }

    public void setEvaluateChannel(String evaluateChannel) {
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

    public Object getSignupEndtime() {
        return signupEndtime;
    }

    public void setSignupEndtime(Object signupEndtime) {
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

    public String getEvaluatePic() {
        return evaluatePic;
    }

    public void setEvaluatePic(String evaluatePic) {
        this.evaluatePic = evaluatePic;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public int getEvaluateNum() {
        return evaluateNum;
    }

    public void setEvaluateNum(int evaluateNum) {
        this.evaluateNum = evaluateNum;
    }

    /**
     * Holds only a guid used as the ordering value. Like the outer class, it performs no checks.
     */
    public static class OrderByBean {

        private String guid;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }
    }
}
