/*
 * Holds a list of DatasBean rows. Each row is a plain set of String fields with a getter/setter
 * pair per field and no logic. Every field, including datas itself, is null until a setter runs,
 * so the list must be checked for null before it is iterated.
 */
package com.student.artwork.bean;

import java.util.List;

/**
 * Examiner applications (isAdoptlist): the rows of one review state.
 */
public class AdoptListBean {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * Static nested, so rows can be created without an instance of the outer class.
     */
    public static class DatasBean {

        private String guid;
        private String idCard;
        private String name;
        private String level;
        private String major;
        /**
         * createTime is kept as a String. Nothing here parses it or checks its format.
         */
        private String createTime;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
