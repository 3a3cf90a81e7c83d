/*
 * Holds a list of per-medal GetMedalAllRepVosBean entries plus two int counts, all set and read
 * through plain accessors. The counts are separate fields. Nothing here keeps them equal to the
 * list size or to the number of entries whose status is true, so a caller showing them must take
 * them as given.
 */
package com.student.artwork.bean;

import java.util.List;

/**
 * The medals of a user (medal/user/all): each with its state, and how many are won.
 */
public class MedalBean {

    /**
     * Null until setGetMedalAllRepVos is called; the getter returns this same list, not a copy.
     */
    private List<GetMedalAllRepVosBean> getMedalAllRepVos;
    private int total;
    private int totalNow;

    public List<GetMedalAllRepVosBean> getGetMedalAllRepVos() {
        return getMedalAllRepVos;
    }

    public void setGetMedalAllRepVos(List<GetMedalAllRepVosBean> getMedalAllRepVos) {
        this.getMedalAllRepVos = getMedalAllRepVos;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalNow() {
        return totalNow;
    }

    public void setTotalNow(int totalNow) {
        this.totalNow = totalNow;
    }

    public static class GetMedalAllRepVosBean {

        private String medalName;
        private String medalPictureUrlOn;
        private String medalPictureUrlOff;
        /**
         * Defaults to false, so an entry whose status was never set reads the same as one set to
         * false.
         */
        private boolean status;

        public String getMedalName() {
            return medalName;
        }

        public void setMedalName(String medalName) {
            this.medalName = medalName;
        }

        public String getMedalPictureUrlOn() {
            return medalPictureUrlOn;
        }

        public void setMedalPictureUrlOn(String medalPictureUrlOn) {
            this.medalPictureUrlOn = medalPictureUrlOn;
        }

        public String getMedalPictureUrlOff() {
            return medalPictureUrlOff;
        }

        public void setMedalPictureUrlOff(String medalPictureUrlOff) {
            this.medalPictureUrlOff = medalPictureUrlOff;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
