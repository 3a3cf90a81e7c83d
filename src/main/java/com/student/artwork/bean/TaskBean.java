/*
 * Nests task data four levels deep. The top is a list of TaskReleaseDtoBean tasks, each with a
 * list of TaskAcceptanceDtoBean entries. Each of those holds one UserInfoDtoBeanX and a list of
 * SubmitDtosBean, and each SubmitDtosBean holds one submission, one review and one reply object.
 * Every level is plain fields with getters and setters, and every list getter returns the stored
 * list, so edits through it reach this object. Any list or object can be null when never set, so
 * walking from a task down to a reply needs a null check at each step.
 */
package com.student.artwork.bean;

import java.util.List;

/**
 * Tasks, each with its acceptances, and each acceptance with its submissions, reviews and replies.
 */
public class TaskBean {

    /**
     * Null until setTaskReleaseDto runs; an empty list and null both yield no tasks, but only null
     * throws NullPointerException when iterated.
     */
    private List<TaskReleaseDtoBean> taskReleaseDto;

    public List<TaskReleaseDtoBean> getTaskReleaseDto() {
        return taskReleaseDto;
    }

    public void setTaskReleaseDto(List<TaskReleaseDtoBean> taskReleaseDto) {
        this.taskReleaseDto = taskReleaseDto;
    }

    public static class TaskReleaseDtoBean {

        private String taskId;
        private String taskTheme;
        private String taskContent;
        /**
         * An int level; nothing here bounds its range.
         */
        private int taskLevel;
        /**
         * The task's own reward. Each acceptance entry below has its own taskReward, and nothing
         * keeps the two equal.
         */
        private double taskReward;
        /**
         * Both deadlines are strings, so comparing them with the current time needs parsing.
         * Nothing here checks that the accept deadline comes before the complete deadline.
         */
        private String taskAcceptDeadtime;
        private String taskCompleteDeadtime;
        /**
         * Free text; no check here limits it to known values.
         */
        private String taskStatus;
        private String taskCreateTime;
        /**
         * A single String; this class does no splitting into separate URLs.
         */
        private String taskImageUrls;
        /**
         * An int, while taskAcceptUserId below is a String, so matching the creator against an
         * accepter needs a conversion.
         */
        private int taskCreateUserId;
        /**
         * Text status, set independently of taskStatus and of each acceptance's
         * taskAcceptUserStatus.
         */
        private String acceptStatus;
        /**
         * This field and taskType are public, so they can be assigned directly without the
         * setters; taskType reads 0 until set.
         */
        public String taskIcon;
        public int taskType;
        /**
         * Null until setTaskAcceptanceDto runs; the getter returns this list itself.
         */
        private List<TaskAcceptanceDtoBean> taskAcceptanceDto;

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

        public double getTaskReward() {
            return taskReward;
        }

        public void setTaskReward(double taskReward) {
            this.taskReward = taskReward;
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

        public String getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(String taskStatus) {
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

        public String getAcceptStatus() {
            return acceptStatus;
        }

        public void setAcceptStatus(String acceptStatus) {
            this.acceptStatus = acceptStatus;
        }

        public String getTaskIcon() {
            return taskIcon;
        }

        public void setTaskIcon(String taskIcon) {
            this.taskIcon = taskIcon;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public List<TaskAcceptanceDtoBean> getTaskAcceptanceDto() {
            return taskAcceptanceDto;
        }

        public void setTaskAcceptanceDto(List<TaskAcceptanceDtoBean> taskAcceptanceDto) {
            this.taskAcceptanceDto = taskAcceptanceDto;
        }

        /**
         * Static nested class, so an entry can be built without a task object and holds no link
         * back to the task it belongs to.
         */
        public static class TaskAcceptanceDtoBean {

            /**
             * A String id here, but the nested UserInfoDtoBeanX holds userId as an int; nothing
             * ties the two values together.
             */
            private String taskAcceptUserId;
            /**
             * Free text per entry; nothing here derives it from the task's own status fields.
             */
            private String taskAcceptUserStatus;
            /**
             * Separate from the enclosing task's taskReward; setting one leaves the other
             * unchanged.
             */
            private double taskReward;
            /**
             * One user object per entry, null until setUserInfoDto is called.
             */
            private UserInfoDtoBeanX userInfoDto;
            /**
             * Each SubmitDtosBean groups one submission with its review and reply; this class
             * never sorts the list, so it keeps the order of the list that was set.
             */
            private List<SubmitDtosBean> submitDtos;

            public String getTaskAcceptUserId() {
                return taskAcceptUserId;
            }

            public void setTaskAcceptUserId(String taskAcceptUserId) {
                this.taskAcceptUserId = taskAcceptUserId;
            }

            public String getTaskAcceptUserStatus() {
                return taskAcceptUserStatus;
            }

            public void setTaskAcceptUserStatus(String taskAcceptUserStatus) {
                this.taskAcceptUserStatus = taskAcceptUserStatus;
            }

            public double getTaskReward() {
                return taskReward;
            }

            public void setTaskReward(double taskReward) {
                this.taskReward = taskReward;
            }

            public UserInfoDtoBeanX getUserInfoDto() {
                return userInfoDto;
            }

            public void setUserInfoDto(UserInfoDtoBeanX userInfoDto) {
                this.userInfoDto = userInfoDto;
            }

            public List<SubmitDtosBean> getSubmitDtos() {
                return submitDtos;
            }

            public void setSubmitDtos(List<SubmitDtosBean> submitDtos) {
                this.submitDtos = submitDtos;
            }

            /**
             * Holds an int userId, a nickname and an avatar; they read 0 and null when unset.
             */
            public static class UserInfoDtoBeanX {

                private int userId;
                private String userNickName;
                private String userAvatar;

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public String getUserNickName() {
                    return userNickName;
                }

                public void setUserNickName(String userNickName) {
                    this.userNickName = userNickName;
                }

                public String getUserAvatar() {
                    return userAvatar;
                }

                public void setUserAvatar(String userAvatar) {
                    this.userAvatar = userAvatar;
                }
            }

            /**
             * Each field holds one object, not a list, so an entry carries at most one review and
             * one reply, and any of the three can be null.
             */
            public static class SubmitDtosBean {

                private TaskSubmitDtoBean taskSubmitDto;
                private TaskReviewDtoBean taskReviewDto;
                /**
                 * Null when no reply is set, so reading replyText needs a null check on this
                 * object first.
                 */
                private TaskCommentReplyDtoBean taskCommentReplyDto;

                public TaskSubmitDtoBean getTaskSubmitDto() {
                    return taskSubmitDto;
                }

                public void setTaskSubmitDto(TaskSubmitDtoBean taskSubmitDto) {
                    this.taskSubmitDto = taskSubmitDto;
                }

                public TaskReviewDtoBean getTaskReviewDto() {
                    return taskReviewDto;
                }

                public void setTaskReviewDto(TaskReviewDtoBean taskReviewDto) {
                    this.taskReviewDto = taskReviewDto;
                }

                public TaskCommentReplyDtoBean getTaskCommentReplyDto() {
                    return taskCommentReplyDto;
                }

                public void setTaskCommentReplyDto(TaskCommentReplyDtoBean taskCommentReplyDto) {
                    this.taskCommentReplyDto = taskCommentReplyDto;
                }

                /**
                 * An id, text, a single image string and a public commentState, each with plain
                 * accessors.
                 */
                public static class TaskSubmitDtoBean {

                    private String taskSubmitId;
                    private String text;
                    /**
                     * Like taskImageUrls, a single String rather than a list.
                     */
                    private String imageUrls;
                    /**
                     * Public, and separate from the review's commentState below; writing one
                     * leaves the other unchanged, and both read 0 until set.
                     */
                    public int commentState;

                    public String getTaskSubmitId() {
                        return taskSubmitId;
                    }

                    public void setTaskSubmitId(String taskSubmitId) {
                        this.taskSubmitId = taskSubmitId;
                    }

                    public String getText() {
                        return text;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }

                    public String getImageUrls() {
                        return imageUrls;
                    }

                    public void setImageUrls(String imageUrls) {
                        this.imageUrls = imageUrls;
                    }

                    public int getCommentState() {
                        return commentState;
                    }

                    public void setCommentState(int commentState) {
                        this.commentState = commentState;
                    }
                }

                public static class TaskReviewDtoBean {

                    /**
                     * Nothing here checks that a reply's commentId matches this review's
                     * taskCommentId; both are plain ints that read 0 when unset.
                     */
                    private int taskCommentId;
                    /**
                     * Content and image are separate strings, and either can be null if it was not
                     * set.
                     */
                    private String commentContent;
                    private String commentImage;
                    private int commentState;

                    public int getTaskCommentId() {
                        return taskCommentId;
                    }

                    public void setTaskCommentId(int taskCommentId) {
                        this.taskCommentId = taskCommentId;
                    }

                    public String getCommentContent() {
                        return commentContent;
                    }

                    public void setCommentContent(String commentContent) {
                        this.commentContent = commentContent;
                    }

                    public String getCommentImage() {
                        return commentImage;
                    }

                    public void setCommentImage(String commentImage) {
                        this.commentImage = commentImage;
                    }

                    public int getCommentState() {
                        return commentState;
                    }

                    public void setCommentState(int commentState) {
                        this.commentState = commentState;
                    }
                }

                public static class TaskCommentReplyDtoBean {

                    /**
                     * Reads 0 until set, so 0 cannot be told apart from a missing id.
                     */
                    private int commentId;
                    private String replyText;
                    /**
                     * Time kept as text, so sorting replies by it needs parsing unless the text
                     * format already sorts in time order.
                     */
                    private String replyTime;

                    public int getCommentId() {
                        return commentId;
                    }

                    public void setCommentId(int commentId) {
                        this.commentId = commentId;
                    }

                    public String getReplyText() {
                        return replyText;
                    }

                    public void setReplyText(String replyText) {
                        this.replyText = replyText;
                    }

                    public String getReplyTime() {
                        return replyTime;
                    }

                    public void setReplyTime(String replyTime) {
                        this.replyTime = replyTime;
                    }
                }
            }
        }
    }
}
