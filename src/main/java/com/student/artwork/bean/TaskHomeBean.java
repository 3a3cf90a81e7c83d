/*
 * Holds a summary made of a double coin amount, two int task counts and one nested task record,
 * with plain accessors on both levels. The nested record is the static class TaskReleaseDtoBean,
 * so it can be created and filled on its own and then attached through setTaskReleaseDto. Every
 * task field is reached through getTaskReleaseDto(), which returns null until a record is set, so
 * callers must check it before reading further.
 */
package com.student.artwork.bean;

public class TaskHomeBean {

    private double coinNum;
    /**
     * conductTask and completeTask are ints that start at 0. Nothing ties them to each other or to
     * taskReleaseDto, so they can disagree with the nested record.
     */
    private int conductTask;
    private int completeTask;
    private TaskReleaseDtoBean taskReleaseDto;

    public double getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(double coinNum) {
        this.coinNum = coinNum;
    }

    public int getConductTask() {
        return conductTask;
    }

    public void setConductTask(int conductTask) {
        this.conductTask = conductTask;
    }

    public int getCompleteTask() {
        return completeTask;
    }

    public void setCompleteTask(int completeTask) {
        this.completeTask = completeTask;
    }

    public TaskReleaseDtoBean getTaskReleaseDto() {
        return taskReleaseDto;
    }

    public void setTaskReleaseDto(TaskReleaseDtoBean taskReleaseDto) {
        this.taskReleaseDto = taskReleaseDto;
    }

    /**
     * Static, so it holds no reference to an outer TaskHomeBean. It is written as
     * TaskHomeBean.TaskReleaseDtoBean and can be created and reused independently of any summary.
     */
    public static class TaskReleaseDtoBean {

        private String taskId;
        private String taskTheme;
        private String taskContent;
        /**
         * taskLevel, taskObjectType, taskAcceptType and taskStatus default to 0 when unset, so 0
         * cannot be told apart from a missing value. Their ranges are not checked here.
         */
        private int taskLevel;
        private String taskObjectId;
        private int taskObjectType;
        private double taskReward;
        private int taskAcceptType;
        /**
         * The two deadlines and the creation time are strings, so comparing them chronologically
         * needs parsing into a date type. Plain string comparison orders them correctly only if
         * every value uses the same fixed-width format.
         */
        private String taskAcceptDeadtime;
        private String taskCompleteDeadtime;
        private int taskStatus;
        private String taskCreateTime;
        /**
         * A single String despite the plural name; splitting it into several entries is left to
         * the caller.
         */
        private String taskImageUrls;
        private int taskCreateUserId;
        /**
         * taskAcceptanceDto and userInfoDto are typed Object, so nested data comes back in
         * whatever form was stored and must be type-checked before casting.
         */
        private Object taskAcceptanceDto;
        private Object userInfoDto;

        public Object getUserInfoDto() {
            return userInfoDto;
        }

        public void setUserInfoDto(Object userInfoDto) {
            this.userInfoDto = userInfoDto;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTaskTheme() {
            return taskTheme;
        }

        public void setTaskTheme(String taskTheme) {
            this.taskTheme = taskTheme;
        }

        public String getTaskContent() {
            return taskContent;
        }

        public void setTaskContent(String taskContent) {
            this.taskContent = taskContent;
        }

        public int getTaskLevel() {
            return taskLevel;
        }

        public void setTaskLevel(int taskLevel) {
            this.taskLevel = taskLevel;
        }

        public String getTaskObjectId() {
            return taskObjectId;
        }

        public void setTaskObjectId(String taskObjectId) {
            this.taskObjectId = taskObjectId;
        }

        public int getTaskObjectType() {
            return taskObjectType;
        }

        public void setTaskObjectType(int taskObjectType) {
            this.taskObjectType = taskObjectType;
        }

        public double getTaskReward() {
            return taskReward;
        }

        public void setTaskReward(double taskReward) {
            this.taskReward = taskReward;
        }

        public int getTaskAcceptType() {
            return taskAcceptType;
        }

        public void setTaskAcceptType(int taskAcceptType) {
            this.taskAcceptType = taskAcceptType;
        }

        public String getTaskAcceptDeadtime() {
            return taskAcceptDeadtime;
        }

        public void setTaskAcceptDeadtime(String taskAcceptDeadtime) {
            this.taskAcceptDeadtime = taskAcceptDeadtime;
        }

        public String getTaskCompleteDeadtime() {
            return taskCompleteDeadtime;
        }

        public void setTaskCompleteDeadtime(String taskCompleteDeadtime) {
            this.taskCompleteDeadtime = taskCompleteDeadtime;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public String getTaskCreateTime() {
            return taskCreateTime;
        }

        public void setTaskCreateTime(String taskCreateTime) {
            this.taskCreateTime = taskCreateTime;
        }

        public String getTaskImageUrls() {
            return taskImageUrls;
        }

        public void setTaskImageUrls(String taskImageUrls) {
            this.taskImageUrls = taskImageUrls;
        }

        public int getTaskCreateUserId() {
            return taskCreateUserId;
        }

        public void setTaskCreateUserId(int taskCreateUserId) {
            this.taskCreateUserId = taskCreateUserId;
        }

        public Object getTaskAcceptanceDto() {
            return taskAcceptanceDto;
        }

        public void setTaskAcceptanceDto(Object taskAcceptanceDto) {
            this.taskAcceptanceDto = taskAcceptanceDto;
        }
    }
}
