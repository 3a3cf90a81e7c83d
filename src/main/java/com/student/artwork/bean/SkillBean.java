/*
 * Holds one record's label fields and identifiers plus a boolean selection flag, with accessors
 * that only read and write the fields. The ids, score and creation time are typed Object, so their
 * concrete type is whatever was stored, and callers must check it before casting.
 */
package com.student.artwork.bean;

public class SkillBean {

    private Object userSkillId;
    private Object userId;
    private Object skillTreeId;
    private int labelId;
    private String isBrighted;
    private Object labelScore;
    private Object createTime;
    private String labelCode;
    private String labelName;
    private String labelIcon;
    /**
     * The field is named isSelect, but its accessors are isSelect() and setSelect(), so bean tools
     * see a property called select. It starts as false and labelId starts as 0, so an unset
     * instance looks the same as one explicitly given those values.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Object getUserSkillId() {
        return userSkillId;
    }

    public void setUserSkillId(Object userSkillId) {
        this.userSkillId = userSkillId;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getSkillTreeId() {
        return skillTreeId;
    }

    public void setSkillTreeId(Object skillTreeId) {
        this.skillTreeId = skillTreeId;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getIsBrighted() {
        return isBrighted;
    }

    public void setIsBrighted(String isBrighted) {
        this.isBrighted = isBrighted;
    }

    public Object getLabelScore() {
        return labelScore;
    }

    public void setLabelScore(Object labelScore) {
        this.labelScore = labelScore;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public String getLabelCode() {
        return labelCode;
    }

    public void setLabelCode(String labelCode) {
        this.labelCode = labelCode;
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
