/*
 * Holds a red-envelope summary for one user and the list of envelope entries behind it, as a
 * mutable data holder with no logic. Public fields are read and written directly, while private
 * ones go through getters and setters. The totals are stored values, not computed from the list.
 */
package com.student.artwork.bean;

import java.util.List;

/**
 * 红包记录
 */
public class RedRecordListBean {
    private String userHeadPortrait;//头像
    /**
     * goldNumber and redNumber are public and are never recomputed from ttaskRedEnvelopesDtos or
     * receivedReward; they stay 0 until assigned.
     */
    public double goldNumber;//总金额
    public int redNumber;//红包数量
    private String userName;

    public String getUserHeadPortrait() {
        return userHeadPortrait;
    }

    public void setUserHeadPortrait(String userHeadPortrait) {
        this.userHeadPortrait = userHeadPortrait;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String userNickName;//可以发送的昵称
    public String userAvatar;//发送人头像
    private double receivedReward;
    /// <summary>
    /// 红包数量
    /// </summary>
    private int redEnvelopesNum;//获取数量
    /// <summary>
    /// 抢则获取到的红包记录列表
    /// </summary>
    private List<TtaskRedEnvelopesDtosBean> ttaskRedEnvelopesDtos;

    public double getReceivedReward() {
        return receivedReward;
    }

    public void setReceivedReward(double receivedReward) {
        this.receivedReward = receivedReward;
    }

    public int getRedEnvelopesNum() {
        return redEnvelopesNum;
    }

    public void setRedEnvelopesNum(int redEnvelopesNum) {
        this.redEnvelopesNum = redEnvelopesNum;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null until the setter has been
     * called.
     */
    public List<TtaskRedEnvelopesDtosBean> getTtaskRedEnvelopesDtos() {
        return ttaskRedEnvelopesDtos;
    }

    public void setTtaskRedEnvelopesDtos(List<TtaskRedEnvelopesDtosBean> ttaskRedEnvelopesDtos) {
        this.ttaskRedEnvelopesDtos = ttaskRedEnvelopesDtos;
    }

    /**
     * A static nested type, independent of RedDetailsBean.TtaskRedEnvelopesDtosBean despite the
     * shared name. Here money is a String, so numeric use needs parsing by the caller.
     */
    public static class TtaskRedEnvelopesDtosBean {

        private String userAvatar;//领取人头像
        /**
         * avatar and nickName are public and separate from the private userAvatar and
         * userNickName, which only the accessors reach; setting one pair leaves the other null.
         */
        public String avatar;
        public String nickName;
        public String money;
        /**
         * returnMoney and the private returnReward are separate fields: setReturnReward does not
         * touch returnMoney, and assigning returnMoney does not change getReturnReward.
         */
        public double returnMoney;
        public String time;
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

        public double getReturnReward() {
            return returnReward;
        }

        public void setReturnReward(double returnReward) {
            this.returnReward = returnReward;
        }

        private double returnReward;

        public String getTaskAcceptUserCompleteDeadtime() {
            return taskAcceptUserCompleteDeadtime;
        }

        public void setTaskAcceptUserCompleteDeadtime(String taskAcceptUserCompleteDeadtime) {
            this.taskAcceptUserCompleteDeadtime = taskAcceptUserCompleteDeadtime;
        }

        public double getTaskcompleteReward() {
            return taskcompleteReward;
        }

        public void setTaskcompleteReward(int taskcompleteReward) {
            this.taskcompleteReward = taskcompleteReward;
        }
    }

}
