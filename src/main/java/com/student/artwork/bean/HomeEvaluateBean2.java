/*
 * A list of evaluation entries. Each entry carries String ids and names, a list of picture
 * Strings, and two ints, with getters and setters only.
 */
package com.student.artwork.bean;

import java.util.List;

/**
 * Evaluations of one label on the home page (TEvaluateInfoVOController/AppGetList).
 */
public class HomeEvaluateBean2 {

    /**
     * Null until set, so it must be checked before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String evaluateId;
        private String evaluateName;
        private String evaluateSubject;
        private String sysorganziationName;
        /**
         * This field is public, unlike its neighbours, so it can be reached directly as well as
         * through its getter and setter.
         */
        public String sysorganziationAvatar;
        /**
         * Kept by reference. The getter returns the same list object, so changes made through it
         * show in this entry.
         */
        private List<String> evalutePics;
        /**
         * Defaults to 0 until set. It is not computed from any other field here.
         */
        private int sumCount;
        /**
         * An int like ArtSignBean.evaluateChannel, so the value can be copied across without
         * conversion.
         */
        private int evaluateChannel;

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

        public String getEvaluateSubject() {
            return evaluateSubject;
        }

        public void setEvaluateSubject(String evaluateSubject) {
            this.evaluateSubject = evaluateSubject;
        }

        public String getSysorganziationName() {
            return sysorganziationName;
        }

        public void setSysorganziationName(String sysorganziationName) {
            this.sysorganziationName = sysorganziationName;
        }

        public String getSysorganziationAvatar() {
            return sysorganziationAvatar;
        }

        public void setSysorganziationAvatar(String sysorganziationAvatar) {
            this.sysorganziationAvatar = sysorganziationAvatar;
        }

        public List<String> getEvalutePics() {
            return evalutePics;
        }

        public void setEvalutePics(List<String> evalutePics) {
            this.evalutePics = evalutePics;
        }

        public int getSumCount() {
            return sumCount;
        }

        public void setSumCount(int sumCount) {
            this.sumCount = sumCount;
        }

        public int getEvaluateChannel() {
            return evaluateChannel;
        }

        public void setEvaluateChannel(int evaluateChannel) {
            this.evaluateChannel = evaluateChannel;
        }
    }
}
