/*
 * The outer class has no fields. Data lives only in the nested DatasBean and SixBean, which form a
 * two-level tree: each DatasBean owns a list of SixBean, and both levels hold an int id and a
 * tikuLable String.
 */
package com.student.artwork.bean;

import java.util.List;

/**
 * Category tree of the evaluation labels (getAllCategoryLabels): each entry lists its sixth-level labels.
 */
public class ClassifyBean {

    /**
     * Static nested, so entries can be created and passed around without an instance of
     * ClassifyBean.
     */
    public static class DatasBean {

        private int id;
        private String tikuLable;
        /**
         * Null until set, so an entry without children may hold null rather than an empty list.
         */
        private List<SixBean> six;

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

        public List<SixBean> getSix() {
            return six;
        }

        public void setSix(List<SixBean> six) {
            this.six = six;
        }

        /**
         * SixBean has the same id/tikuLable pair but no child list, so the tree ends at this
         * level.
         */
        public static class SixBean {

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
}
