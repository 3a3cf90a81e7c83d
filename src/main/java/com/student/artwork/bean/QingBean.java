/*
 * Holds one page of RecordsBean entries, each only an int id and a picture URL string, read and
 * written through plain accessors.
 */
package com.student.artwork.bean;

import java.util.List;

/**
 * One page of situations (situation/queries) shown on the dynamic tab.
 */
public class QingBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {

        /**
         * Reads 0 when unset, which cannot be told apart from an id of 0.
         */
        private int situationId;
        private String pictureUrl;

        public int getSituationId() {
            return situationId;
        }

        public void setSituationId(int situationId) {
            this.situationId = situationId;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }
    }
}
