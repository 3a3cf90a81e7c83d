/*
 * Holds the detail view of one task and the list of red envelopes taken from it, as a mutable data
 * holder with no logic. Some values sit in public fields that are read and written directly, while
 * others are private and reached only through getter and setter pairs. Nothing ties the two groups
 * together, so each must be set on its own. Unset numbers read as 0, and unset strings and the
 * list read as null.
 */
package com.student.artwork.bean;

import java.util.List;

public class RedDetailsBean {
    /// <summary>
        /// 任务编号
        /// </summary>
    public int number;

    /// <summary>
    /// 发布人头像
    /// </summary>
    private String releaseUserAvatar;

    /// <summary>
    /// 发布人昵称
    /// </summary>
    private String releaseUserNickName;

    /// <summary>
    /// 领取红包列表
    /// </summary>
    private List<TtaskRedEnvelopesDtosBean> ttaskRedEnvelopesDtos;

    /**
     * These three public amount fields have no accessors and are not derived from taskReward,
     * taskReward1 or the envelope list. They hold whatever a caller assigns and stay 0 or 0.0 if
     * nothing does.
     */
    public double totalMoney;
    public double robMoney;
    public int robNum;

    public double getTaskReward() {
        return taskReward;
    }

    public void setTaskReward(double taskReward) {
        this.taskReward = taskReward;
    }

    /// <summary>
    /// 任务赏金
    /// </summary>
    private double taskReward;

    /// <summary>
    /// 任务赏金剩余
    /// </summary>
    private double taskReward1;

    /// <summary>
    /// 任务总数
    /// </summary>
    private int taskNum;

    /// <summary>
    /// 任务描述
    /// </summary>
    private String taskDescribe;
    /// <summary>
    /// 任务完成总数
    /// </summary>
    private int taskcompleteNum;


    /**
     * taskReward1 is a field separate from taskReward, and setting one never updates the other, so
     * any relation between them is kept by callers, not here.
     */
    public double getTaskReward1() {
        return taskReward1;
    }

    public void setTaskReward1(double taskReward1) {
        this.taskReward1 = taskReward1;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public String getTaskDescribe() {
        return taskDescribe;
    }

    public void setTaskDescribe(String taskDescribe) {
        this.taskDescribe = taskDescribe;
    }

    public int getTaskcompleteNum() {
        return taskcompleteNum;
    }

    public void setTaskcompleteNum(int taskcompleteNum) {
        this.taskcompleteNum = taskcompleteNum;
    }

    public String getReleaseUserAvatar() {
        return releaseUserAvatar;
    }

    public void setReleaseUserAvatar(String releaseUserAvatar) {
        this.releaseUserAvatar = releaseUserAvatar;
    }

    public String getReleaseUserNickName() {
        return releaseUserNickName;
    }

    public void setReleaseUserNickName(String releaseUserNickName) {
        this.releaseUserNickName = releaseUserNickName;
    }

    /**
     * Returns the stored list reference itself, not a copy, so edits through it change this bean;
     * it is null until setTtaskRedEnvelopesDtos is called.
     */
    public List<TtaskRedEnvelopesDtosBean> getTtaskRedEnvelopesDtos() {
        return ttaskRedEnvelopesDtos;
    }

    public void setTtaskRedEnvelopesDtos(List<TtaskRedEnvelopesDtosBean> ttaskRedEnvelopesDtos) {
        this.ttaskRedEnvelopesDtos = ttaskRedEnvelopesDtos;
    }

    /**
     * Static, so instances are made without an enclosing RedDetailsBean. It is a distinct type
     * from the same-named class in RedRecordListBean, so a list of one cannot be assigned to the
     * other.
     */
    public static class TtaskRedEnvelopesDtosBean {
        public String createTime;//领取时间
        public String isGood;
        private String userAvatar;//领取人头像
        /**
         * money is a double here, unlike the String field of the same name in RedRecordListBean's
         * nested class.
         */
        public double money;//红包
        private String userNickName;// 领取人昵称

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        /// <summary>
        /// 完成任务时间
        /// </summary>
        private String taskAcceptUserCompleteDeadtime;
        private double taskcompleteReward;//完成悬赏

        public String getTaskAcceptUserCompleteDeadtime() {
            return taskAcceptUserCompleteDeadtime;
        }

        public void setTaskAcceptUserCompleteDeadtime(String taskAcceptUserCompleteDeadtime) {
            this.taskAcceptUserCompleteDeadtime = taskAcceptUserCompleteDeadtime;
        }

        public double getTaskcompleteReward() {
            return taskcompleteReward;
        }

        public void setTaskcompleteReward(double taskcompleteReward) {
            this.taskcompleteReward = taskcompleteReward;
        }
    }

}
