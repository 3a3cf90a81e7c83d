/*
 * Holds one page of charge rules as a list of RecordsBean rows, each with an id, a name and a
 * price. The class only carries values between the parser and its readers and does no checking.
 */
package com.student.artwork.bean;

import java.util.List;

/**
 * One page of coin charge rules (TChargeRule/getTChargeRuleLimit).
 */
public class TchargerulBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {

        private String chargeRuleId;
        private String chargeRuleName;
        /**
         * A primitive double, so a rule whose price was never set reads as 0.0, not null.
         */
        private double price;

        public String getChargeRuleId() {
            return chargeRuleId;
        }

        public void setChargeRuleId(String chargeRuleId) {
            this.chargeRuleId = chargeRuleId;
        }

        public String getChargeRuleName() {
            return chargeRuleName;
        }

        public void setChargeRuleName(String chargeRuleName) {
            this.chargeRuleName = chargeRuleName;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
