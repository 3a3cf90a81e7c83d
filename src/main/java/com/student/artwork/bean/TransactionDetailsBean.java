/*
 * Holds transaction entries as plain data: a list of RecordsBean items, four int counters (total,
 * size, current, pages), and top-level fields named like the record fields but typed Object. No
 * method computes or checks anything; each getter returns its field and each setter overwrites it,
 * so any consistency between the counters and the list is up to the caller. Unset ints read as 0
 * and unset references as null.
 */
package com.student.artwork.bean;

import java.util.List;

public class TransactionDetailsBean {

    /**
     * The four counters are stored independently; nothing here derives pages from total and size
     * or keeps current within 1 to pages, so a bean with total 25 and size 10 still reports
     * whatever pages was set to.
     */
    private int total;
    private int size;
    private int current;
    /**
     * These Object fields keep any value set on them, so a reader must check its runtime type
     * before casting; the matching RecordsBean fields are String or int instead.
     */
    private Object detailedId;
    private Object detailedType;
    private Object transactionDate;
    private Object oppositeAccountId;
    private Object detailedDescription;
    private int userId;
    private Object date;
    private int pages;
    /**
     * setRecords stores the given list reference and getRecords returns that same reference, so
     * changes a caller makes to the returned list show up here; it is null until set.
     */
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public Object getDetailedId() {
        return detailedId;
    }

    public void setDetailedId(Object detailedId) {
        this.detailedId = detailedId;
    }

    public Object getDetailedType() {
        return detailedType;
    }

    public void setDetailedType(Object detailedType) {
        this.detailedType = detailedType;
    }

    public Object getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Object transactionDate) {
        this.transactionDate = transactionDate;
    }

    public Object getOppositeAccountId() {
        return oppositeAccountId;
    }

    public void setOppositeAccountId(Object oppositeAccountId) {
        this.oppositeAccountId = oppositeAccountId;
    }

    public Object getDetailedDescription() {
        return detailedDescription;
    }

    public void setDetailedDescription(Object detailedDescription) {
        this.detailedDescription = detailedDescription;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Object getDate() {
        return date;
    }

    public void setDate(Object date) {
        this.date = date;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * A static nested class, so entries can be created without an outer bean; each carries its own
     * id, date, account and description, separate from the outer fields of the same names.
     */
    public static class RecordsBean {

        /**
         * detailedId : 编号
         * detailedType : 消费类型
         * consumptionType : 类型
         * transactionDate : 交易日期
         * oppositeAccountId : 对方账户
         * headPortrait : 用户头像
         * detailedDescription : 账单详情信息
         * userId : 当前账号
         * coinNum : 虚拟币
         * money : 消费金额
         */

        private String detailedId;
        /**
         * A bare int code with no constants defined here; it reads 0 until set, and nothing here
         * ties it to consumptionType.
         */
        private int detailedType;

        private int consumptionType;

        private String transactionDate;
        private String oppositeAccountId;
        private String headPortrait;
        private String detailedDescription;
        private int userId;
        /**
         * coinNum and money are doubles, so a decimal amount such as 0.1 is held as the nearest
         * binary value; adding 0.1 and 0.2 gives 0.30000000000000004.
         */
        private double coinNum;
        private double money;

        public int getConsumptionType() {
            return consumptionType;
        }

        public void setConsumptionType(int consumptionType) {
            this.consumptionType = consumptionType;
        }

        public String getDetailedId() {
            return detailedId;
        }

        public void setDetailedId(String detailedId) {
            this.detailedId = detailedId;
        }

        public int getDetailedType() {
            return detailedType;
        }

        public void setDetailedType(int detailedType) {
            this.detailedType = detailedType;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public void setTransactionDate(String transactionDate) {
            this.transactionDate = transactionDate;
        }

        public String getOppositeAccountId() {
            return oppositeAccountId;
        }

        public void setOppositeAccountId(String oppositeAccountId) {
            this.oppositeAccountId = oppositeAccountId;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getDetailedDescription() {
            return detailedDescription;
        }

        public void setDetailedDescription(String detailedDescription) {
            this.detailedDescription = detailedDescription;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public double getCoinNum() {
            return coinNum;
        }

        public void setCoinNum(double coinNum) {
            this.coinNum = coinNum;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
