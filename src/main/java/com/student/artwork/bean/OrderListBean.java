/*
 * Holds one page of orders as a list of RecordsBean entries, each a flat record of strings plus
 * one long, with a getter and setter per field. No conversion happens here: amounts, statuses and
 * the result are kept as text exactly as set, and the long stays 0 until setExpire runs. Callers
 * that compare values or do arithmetic must parse them themselves and cope with null.
 */
package com.student.artwork.bean;

import java.util.List;

/**
 * One page of the enrolment orders of a user (getOrderListByExamineeId).
 */
public class OrderListBean {

    /**
     * Null until setRecords runs; the getter returns the stored list, so edits to it change this
     * bean.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Static nested class, so an entry holds no reference to an OrderListBean.
     */
    public static class RecordsBean {

        private String guId;
        private String examineeId;
        private String name;
        private String evaluateType;
        private String evaluateChannel;
        private String kaoShengType;
        private String evaluateLeibieName;
        private String evaluateSubjectName;
        private String examLevelName;
        /**
         * Kept as a String, so sums or comparisons need parsing first; a null or non-numeric value
         * fails at that parse, not here.
         */
        private String orderAmount;
        /**
         * Both status fields are free text; no check here limits them to known values.
         */
        private String examStatus;
        private String tiKuStatus;
        /**
         * Independent of the two status fields; nothing ties its value to theirs.
         */
        private String result;
        /**
         * The only non-String field; with no value set it reads as 0, and this class does not fix
         * its unit.
         */
        private long expire;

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

        public String getEvaluateType() {
            return evaluateType;
        }

        public void setEvaluateType(String evaluateType) {
            this.evaluateType = evaluateType;
        }

        public String getEvaluateChannel() {
            return evaluateChannel;
        }

        public void setEvaluateChannel(String evaluateChannel) {
            this.evaluateChannel = evaluateChannel;
        }

        public String getKaoShengType() {
            return kaoShengType;
        }

        public void setKaoShengType(String kaoShengType) {
            this.kaoShengType = kaoShengType;
        }

        public String getEvaluateLeibieName() {
            return evaluateLeibieName;
        }

        public void setEvaluateLeibieName(String evaluateLeibieName) {
            this.evaluateLeibieName = evaluateLeibieName;
        }

        public String getEvaluateSubjectName() {
            return evaluateSubjectName;
        }

        public void setEvaluateSubjectName(String evaluateSubjectName) {
            this.evaluateSubjectName = evaluateSubjectName;
        }

        public String getExamLevelName() {
            return examLevelName;
        }

        public void setExamLevelName(String examLevelName) {
            this.examLevelName = examLevelName;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getExamStatus() {
            return examStatus;
        }

        public void setExamStatus(String examStatus) {
            this.examStatus = examStatus;
        }

        public String getTiKuStatus() {
            return tiKuStatus;
        }

        public void setTiKuStatus(String tiKuStatus) {
            this.tiKuStatus = tiKuStatus;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public long getExpire() {
            return expire;
        }

        public void setExpire(long expire) {
            this.expire = expire;
        }
    }
}
