/*
 * Carries a page of course chapters three levels deep: the outer bean holds a PageBean, which
 * holds a list of ListBean rows, one per chapter. Readers reach a chapter as
 * getPage().getList().get(i), and each level is null when its part was never set. Each row keeps
 * its course id and name together with the chapter's id, name, level, price and video time.
 */
package com.student.artwork.bean;

import java.util.List;

/**
 * One page of the chapters of a course (VideoCoursesZhangjie/query).
 */
public class ZhengjieBean {

    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * Wraps only the list; no paging counters are kept at this level.
     */
    public static class PageBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String kechengId;
            private String ketchengName;
            private String zhangjieId;
            private String zhangjieName;
            private String zhangjieLevel;
            /**
             * The price is a String, so any arithmetic on it needs parsing first, and an unset
             * price is null.
             */
            private String zhangjiePrice;
            /**
             * zhangjieMovieTime is an int with no unit fixed here; when unset it reads as 0.
             */
            private int zhangjieMovieTime;

            public String getKechengId() {
                return kechengId;
            }

            public void setKechengId(String kechengId) {
                this.kechengId = kechengId;
            }

            public String getKetchengName() {
                return ketchengName;
            }

            public String getZhangjieId() {
                return zhangjieId;
            }

            public void setZhangjieId(String zhangjieId) {
                this.zhangjieId = zhangjieId;
            }

            public String getZhangjieName() {
                return zhangjieName;
            }

            public void setZhangjieName(String zhangjieName) {
                this.zhangjieName = zhangjieName;
            }

            public String getZhangjieLevel() {
                return zhangjieLevel;
            }

            public void setZhangjieLevel(String zhangjieLevel) {
                this.zhangjieLevel = zhangjieLevel;
            }

            public String getZhangjiePrice() {
                return zhangjiePrice;
            }

            public void setZhangjiePrice(String zhangjiePrice) {
                this.zhangjiePrice = zhangjiePrice;
            }

            public int getZhangjieMovieTime() {
                return zhangjieMovieTime;
            }

            public void setZhangjieMovieTime(int zhangjieMovieTime) {
                this.zhangjieMovieTime = zhangjieMovieTime;
            }
        }
    }
}
