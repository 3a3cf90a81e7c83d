/*
 * Holds a set of scores with their related label names, a count and a date, as a serializable
 * mutable data holder with no logic. The six score fields are Integer wrappers, so each can be
 * null. The remaining values are kept as String.
 */
package com.student.artwork.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape.
 * Adding, removing or retyping a field changes that value, and earlier serialized copies then fail
 * to deserialize.
 */
public class ScoreInfoEntity implements Serializable {

    /**
     * Integer rather than int, so an unset score reads as null. Unboxing it into an int, as in int
     * x = getLabelOne(), throws NullPointerException.
     */
    private Integer labelOne;
    private Integer labelTwo;
    private Integer labelThere;
    private Integer labelFour;
    private Integer labelFive;
    private Integer labelSix;

    public Integer getLabelOne() {
        return labelOne;
    }

    public void setLabelOne(Integer labelOne) {
        this.labelOne = labelOne;
    }

    public Integer getLabelTwo() {
        return labelTwo;
    }

    public void setLabelTwo(Integer labelTwo) {
        this.labelTwo = labelTwo;
    }

    public Integer getLabelThere() {
        return labelThere;
    }

    public void setLabelThere(Integer labelThere) {
        this.labelThere = labelThere;
    }

    public Integer getLabelFour() {
        return labelFour;
    }

    public void setLabelFour(Integer labelFour) {
        this.labelFour = labelFour;
    }

    public Integer getLabelFive() {
        return labelFive;
    }

    public void setLabelFive(Integer labelFive) {
        this.labelFive = labelFive;
    }

    public Integer getLabelSix() {
        return labelSix;
    }

    public void setLabelSix(Integer labelSix) {
        this.labelSix = labelSix;
    }

    public String getTwoLabelName() {
        return twoLabelName;
    }

    public void setTwoLabelName(String twoLabelName) {
        this.twoLabelName = twoLabelName;
    }

    public String getThereLabelName() {
        return thereLabelName;
    }

    public void setThereLabelName(String thereLabelName) {
        this.thereLabelName = thereLabelName;
    }

    private String twoLabelName;
    private String thereLabelName;
    /**
     * 作品数量
     */
    private String numbers;
    /**
     * 发布时间
     */
    private String date;
    /**
     * 乐贴分数
     */
    private String labelZroe;

    /**
     * The count is held as a String, so arithmetic needs Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text.
     */
    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLabelZroe() {
        return labelZroe;
    }

    public void setLabelZroe(String labelZroe) {
        this.labelZroe = labelZroe;
    }
}
