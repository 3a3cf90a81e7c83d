/*
 * Wraps a list of DatasBean entries, each pairing an int id with a label text; getDatas returns
 * the stored list itself and is null until setDatas is called.
 */
package com.student.artwork.bean;

import java.util.List;

/**
 * Evaluation labels of one level (getSecondLabel).
 */
public class LabelBean {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        /**
         * An unset id reads as 0, so 0 cannot tell a missing id from a real one.
         */
        private int id;
        private String tikuLable;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTikuLable() {
            return tikuLable;
        }

        public void setTikuLable(String tikuLable) {
            this.tikuLable = tikuLable;
        }
    }
}
