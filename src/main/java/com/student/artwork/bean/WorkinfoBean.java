/*
 * Carries one work for display: its id, author fields, theme and text, like and collection flags,
 * like and watch counts, and two nested lists of labels and picture entries. LabelListBean and
 * PictureListBean are plain holders too, so a reader reaches a work's media through
 * getPictureList, one entry at a time. No value is checked or derived; unset references read as
 * null and unset ints as 0.
 */
package com.student.artwork.bean;

import java.util.List;

/**
 * A work with its author, labels and pictures (tWorkInfo/sceneListInfo).
 */
public class WorkinfoBean {

    private String workId;
    private String userId;
    private String nickName;
    private String avatar;
    private String levelLogo;
    /**
     * An int, so a work whose focusType was never set reads as 0, which a reader cannot tell apart
     * from an explicit 0.
     */
    private int focusType;
    private String workTheme;
    private String workDescribe;
    private String createTime;
    /**
     * isLike and isConllection are String flags compared as text; when unset they are null rather
     * than false.
     */
    private String isLike;
    private String isConllection;
    /**
     * workLikeNum and watchNum are plain ints with no range check, so nothing here stops a
     * negative count.
     */
    private int workLikeNum;
    private int watchNum;
    /**
     * Both lists are stored as given, without copying, so later changes the caller makes to a list
     * show through the getter; an absent list is null, not empty.
     */
    private List<LabelListBean> labelList;
    private List<PictureListBean> pictureList;

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLevelLogo() {
        return levelLogo;
    }

    public void setLevelLogo(String levelLogo) {
        this.levelLogo = levelLogo;
    }

    public int getFocusType() {
        return focusType;
    }

    public void setFocusType(int focusType) {
        this.focusType = focusType;
    }

    public String getWorkTheme() {
        return workTheme;
    }

    public void setWorkTheme(String workTheme) {
        this.workTheme = workTheme;
    }

    public String getWorkDescribe() {
        return workDescribe;
    }

    public void setWorkDescribe(String workDescribe) {
        this.workDescribe = workDescribe;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getIsConllection() {
        return isConllection;
    }

    public void setIsConllection(String isConllection) {
        this.isConllection = isConllection;
    }

    public int getWorkLikeNum() {
        return workLikeNum;
    }

    public void setWorkLikeNum(int workLikeNum) {
        this.workLikeNum = workLikeNum;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelListBean> labelList) {
        this.labelList = labelList;
    }

    public List<PictureListBean> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<PictureListBean> pictureList) {
        this.pictureList = pictureList;
    }

    public static class LabelListBean {

        private String labelName;

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }
    }

    /**
     * Each entry has both a workPicture and a workVideo field; which one a row uses is left to the
     * reader.
     */
    public static class PictureListBean {

        private String workPicture;
        private String workVideo;

        public String getWorkPicture() {
            return workPicture;
        }

        public void setWorkPicture(String workPicture) {
            this.workPicture = workPicture;
        }

        public String getWorkVideo() {
            return workVideo;
        }

        public void setWorkVideo(String workVideo) {
            this.workVideo = workVideo;
        }
    }
}
