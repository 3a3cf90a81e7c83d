/*
 * Holds level data: an id, a name, several logo and image strings, an expMin to expMax range and
 * task data, exposed through getters and setters plus three public fields. Accessors just store
 * and return values; nothing computes a level from experience or checks the range.
 */
package com.student.artwork.bean;

public class RankBean {

    /**
     * expMin and expMax are ints defaulting to 0, and no code keeps expMin at or below expMax; exp
     * is an untyped Object that may hold any value.
     */
    private int expMin;
    private Object exp;
    private int demotionRate;
    private int levelId;
    private String levelName;
    private String levelLogo;
    private String levelBackgroundImg;
    private String levelLogoL;
    /**
     * An int flag rather than a boolean, so callers compare it numerically; it reads 0 when unset.
     */
    private int isMe;
    /**
     * taskIds is a String while taskNames is an Object; the two are set separately and never
     * checked against each other.
     */
    private String taskIds;
    private Object taskNames;
    private int expMax;

    /**
     * These public fields have no accessors and are used by direct access.
     */
    public int rewardExp;
    public String taskName;
    public String levelIcon;

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelLogo() {
        return levelLogo;
    }

    public void setLevelLogo(String levelLogo) {
        this.levelLogo = levelLogo;
    }

    public String getLevelLogoL() {
        return levelLogoL;
    }

    public void setLevelLogoL(String levelLogoL) {
        this.levelLogoL = levelLogoL;
    }

    public String getLevelBackgroundImg() {
        return levelBackgroundImg;
    }

    public void setLevelBackgroundImg(String levelBackgroundImg) {
        this.levelBackgroundImg = levelBackgroundImg;
    }

    public int getExpMax() {
        return expMax;
    }

    public void setExpMax(int expMax) {
        this.expMax = expMax;
    }

    public int getExpMin() {
        return expMin;
    }

    public void setExpMin(int expMin) {
        this.expMin = expMin;
    }

    public String getTaskIds() {
        return taskIds;
    }

    public void setTaskIds(String taskIds) {
        this.taskIds = taskIds;
    }

    public int getDemotionRate() {
        return demotionRate;
    }

    public void setDemotionRate(int demotionRate) {
        this.demotionRate = demotionRate;
    }

    public int getIsMe() {
        return isMe;
    }

    public void setIsMe(int isMe) {
        this.isMe = isMe;
    }

    public Object getTaskNames() {
        return taskNames;
    }

    public void setTaskNames(Object taskNames) {
        this.taskNames = taskNames;
    }

    public Object getExp() {
        return exp;
    }

    public void setExp(Object exp) {
        this.exp = exp;
    }


}
