/*
 * Models a set of forum posts: a site domain, a total message count and a list of entries, each
 * entry bundling one post with its comments and likes. Every class in the tree implements
 * Serializable. Java serialization of the outer object also writes the lists and nested objects it
 * refers to, and it throws NotSerializableException on any member that is not serializable. The
 * post class uses accessors, while comments and likes expose public fields only, so both styles
 * appear when reading one entry.
 */
package com.student.artwork.bean;

import java.io.Serializable;
import java.util.List;

public class DynaminBean implements Serializable {

    private String SiteDomain;
    //所有消息
    public int AllForumMessage;
    /**
     * Null until set, so callers check before iterating.
     */
    private List<ForumListBean> ForumList;

    public String getSiteDomain() {
        return SiteDomain;
    }

    public void setSiteDomain(String SiteDomain) {
        this.SiteDomain = SiteDomain;
    }


    public List<ForumListBean> getForumList() {
        return ForumList;
    }

    public void setForumList(List<ForumListBean> ForumList) {
        this.ForumList = ForumList;
    }

    /**
     * Groups one post with its own comment and like lists. Each of the three fields starts null.
     */
    public static class ForumListBean implements Serializable {

        private List<CommentBean> Comment;
        private ForumBean Forum;
        private List<LikesBean> Likes;

        public ForumBean getForum() {
            return Forum;
        }

        public void setForum(ForumBean Forum) {
            this.Forum = Forum;
        }

        public List<CommentBean> getComment() {
            return Comment;
        }

        public void setComment(List<CommentBean> Comment) {
            this.Comment = Comment;
        }

        public List<LikesBean> getLikes() {
            return Likes;
        }

        public void setLikes(List<LikesBean> Likes) {
            this.Likes = Likes;
        }

        public static class ForumBean implements Serializable {
            /**
             * Forum_ID : 论坛ID
             * Forum_Content : 说说文字内容
             * Forum_Imgs : 说说配图 - 图片地址（逗号分隔）
             * UserInfo_ID: 发表说说用户ID
             * UserNick: 用户昵称
             * HeadImg: 用户头像
             */

            private String Forum_ID;
            private String Forum_Content;
            private String Forum_Imgs;
            private String UserInfo_ID;
            private String UserNick;
            private String HeadImg;
            private String Forum_CreateTime;

            public String getForum_ID() {
                return Forum_ID;
            }

            public void setForum_ID(String Forum_ID) {
                this.Forum_ID = Forum_ID;
            }

            public String getForum_Content() {
                return Forum_Content;
            }

            public void setForum_Content(String Forum_Content) {
                this.Forum_Content = Forum_Content;
            }

            public String getForum_Imgs() {
                return Forum_Imgs;
            }

            public void setForum_Imgs(String Forum_Imgs) {
                this.Forum_Imgs = Forum_Imgs;
            }

            public String getUserInfo_ID() {
                return UserInfo_ID;
            }

            public void setUserInfo_ID(String UserInfo_ID) {
                this.UserInfo_ID = UserInfo_ID;
            }

            /**
             * Accessor names differ from their fields here: getUserInfo_NickName reads UserNick
             * and getUserInfo_HeadImg reads HeadImg. A search by field name will not find these
             * methods.
             */
            public String getUserInfo_NickName() {
                return UserNick;
            }

            public void setUserInfo_NickName(String UserInfo_NickName) {
                this.UserNick = UserInfo_NickName;
            }

            public String getUserInfo_HeadImg() {
                return HeadImg;
            }

            public void setUserInfo_HeadImg(String UserInfo_HeadImg) {
                this.HeadImg = UserInfo_HeadImg;
            }

            public String getForum_CreateTime() {
                return Forum_CreateTime;
            }

            public void setForum_CreateTime(String Forum_CreateTime) {
                this.Forum_CreateTime = Forum_CreateTime;
            }
        }

        /**
         * Fields are public with no accessors. Forum_ID names the post this comment belongs to,
         * alongside the Forum held in the same ForumListBean, and nothing here checks that they
         * agree.
         */
        public static class CommentBean implements Serializable {
            /**
             * ForumComment_ID : 论坛评论ID
             * Forum_ID : 论坛id
             * ForumComment_UserID : 评论人用户ID
             * ForumComment_NikeName : 评论人用户昵称
             * ForumComment_Content : 评论内容
             */

            public String ForumComment_ID;
            public String Forum_ID;
            //用户id
            public String ForumComment_UserID;
            //用户昵称
            public String ForumComment_NikeName;
            public String ForumComment_Content;
            /**
             * This is a second user id and nickname pair beside ForumComment_UserID and
             * ForumComment_NikeName. The two pairs are set independently, and nothing here relates
             * them.
             */
            public String UserInfo_NickName;
            public String UserInfo_ID;

        }

        /**
         * Fields are public with no accessors, and Forum_ID ties the like to its post.
         */
        public static class LikesBean implements Serializable {
            /**
             * UserInfo_NickName : 点赞人昵称
             * UserInfo_ID : 点赞人ID
             */

            public String UserInfo_NickName;
            public String UserInfo_ID;
            public String Forum_ID;
        }
    }
}
