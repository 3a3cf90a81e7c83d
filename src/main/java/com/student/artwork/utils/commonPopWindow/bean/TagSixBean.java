/*
 * Plain holder of a label's id and tikuLable text; it does not implement TagInterface, so
 * TagSelector cannot list it without conversion.
 */
package com.student.artwork.utils.commonPopWindow.bean;

/**
 * A label of the major selector's level "six" (evaluation/evaluation/getTag/six).
 */
public class TagSixBean {
    private String id;
    private String tikuLable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTikuLable() {
        return tikuLable;
    }

    public void setTikuLable(String tikuLable) {
        this.tikuLable = tikuLable;
    }
}
