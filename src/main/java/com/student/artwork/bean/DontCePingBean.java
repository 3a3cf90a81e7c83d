/*
 * A list of DatasBean rows. Each row extends TypeBean, so it has all of TypeBean's fields, and
 * adds a guid plus three int state fields. Only getters and setters live here.
 */
package com.student.artwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Papers of an enrolment still to be answered (dontCePing/list). Each row carries the labels of
 * TypeBean plus its own state.
 */
public class DontCePingBean {

    /**
     * Only the rows implement Serializable, not this outer wrapper, so just a single row can
     * travel where Serializable is required.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * Under Java serialization, the fields declared in TypeBean are written only if TypeBean is
     * itself Serializable. Otherwise they come back with the values TypeBean's no-arg constructor
     * gives them.
     */
    public static class DatasBean extends TypeBean implements Serializable {

        private String guid;
        private int status;
        private int isPass;
        /**
         * status, isPass and testTime are plain ints that default to 0. This class does no unit
         * conversion or range checks on them.
         */
        private int testTime;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsPass() {
            return isPass;
        }

        public void setIsPass(int isPass) {
            this.isPass = isPass;
        }

        public int getTestTime() {
            return testTime;
        }

        public void setTestTime(int testTime) {
            this.testTime = testTime;
        }
    }
}
