/*
 * Serializable holder for an art exam score record with a label, an order id, two label names and
 * a time string; every field is a String except labelFive, an int.
 */
package com.student.artwork.bean;

import java.io.Serializable;

/*艺考成绩信息*/
public class ArtScoreInfoEntity implements Serializable {
    private String labelTwo;
    /**
     * As an int it reads 0 when never set.
     */
    private int labelFive;
    private String examineeOrderId;
    private String flabelName;
    private String zlabelName;
    /**
     * Kept as raw text; nothing here parses it.
     */
    private String time;

    public String getLabelTwo() {
        return labelTwo;
    }

    public void setLabelTwo(String labelTwo) {
        this.labelTwo = labelTwo;
    }

    public int getLabelFive() {
        return labelFive;
    }

    public void setLabelFive(int labelFive) {
        this.labelFive = labelFive;
    }

    public String getExamineeOrderId() {
        return examineeOrderId;
    }

    public void setExamineeOrderId(String examineeOrderId) {
        this.examineeOrderId = examineeOrderId;
    }

    public String getFlabelName() {
        return flabelName;
    }

    public void setFlabelName(String flabelName) {
        this.flabelName = flabelName;
    }

    public String getZlabelName() {
        return zlabelName;
    }

    public void setZlabelName(String zlabelName) {
        this.zlabelName = zlabelName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
