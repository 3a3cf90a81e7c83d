/*
 * Holds a label's int id, name and icon string with plain accessors; nothing here validates or
 * fills them.
 */
package com.student.artwork.bean;

/**
 * A dynamic label (tLabel/findlableAll).
 */
public class LableBean {

    /**
     * Reads 0 until setLabelId runs, the same as a real id of 0.
     */
    private int labelId;
    private String labelName;
    private String labelIcon;

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelIcon() {
        return labelIcon;
    }

    public void setLabelIcon(String labelIcon) {
        this.labelIcon = labelIcon;
    }
}
