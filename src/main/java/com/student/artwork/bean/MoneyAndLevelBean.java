/*
 * Holds a level, a tiKuLable text and an amount, and builds a display string from the last two.
 */
package com.student.artwork.bean;

public class MoneyAndLevelBean {

    private int level;
    private String tiKuLable;
    private double amount;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTiKuLable() {
        return tiKuLable;
    }

    public void setTiKuLable(String tiKuLable) {
        this.tiKuLable = tiKuLable;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        // For tiKuLable "A" and amount 12.5 this returns "A    （¥ 12.5)"; a whole amount prints as
        // 12.0 and a null label as null.
        return tiKuLable + "    （¥ " + amount + ")";
    }

}
