/*
 * Pairs an option's name with a checked flag; the no-argument constructor leaves the name null and
 * the flag false.
 */
package com.student.artwork.bean;

/**
 * 答案实体
 */
public class AnswerEntity {

    private String optionName;
    private boolean isCheck;

    public AnswerEntity() {
    }

    public AnswerEntity(String optionName, boolean isCheck) {
        this.optionName = optionName;
        this.isCheck = isCheck;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
