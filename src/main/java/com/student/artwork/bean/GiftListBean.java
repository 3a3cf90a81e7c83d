/*
 * One page of gift records. Each record has String ids and paths, a double price and a second
 * picture path, with getters and setters and no logic.
 */
package com.student.artwork.bean;

import java.util.List;

/**
 * One page of the live-room gifts.
 */
public class GiftListBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {

        private String giftId;
        private String giftName;
        private String giftPicPath;
        /**
         * A double is binary floating point, so some prices cannot be held exactly. For example,
         * 0.1 + 0.2 evaluates to 0.30000000000000004, so totals need rounding before display.
         */
        private double giftPrice;
        /**
         * This field is public, unlike the others, so it can be read or written directly as well
         * as through its getter and setter. Both reach the same field.
         */
        public String giftStaticPicPath;

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftPicPath() {
            return giftPicPath;
        }

        public void setGiftPicPath(String giftPicPath) {
            this.giftPicPath = giftPicPath;
        }

        public double getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(double giftPrice) {
            this.giftPrice = giftPrice;
        }

        public String getGiftStaticPicPath() {
            return giftStaticPicPath;
        }

        public void setGiftStaticPicPath(String giftStaticPicPath) {
            this.giftStaticPicPath = giftStaticPicPath;
        }
    }
}
