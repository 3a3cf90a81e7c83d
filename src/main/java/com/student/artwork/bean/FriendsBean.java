/*
 * One page of user records, each with a String id, nickname and avatar. It is a plain holder with
 * getters and setters only.
 */
package com.student.artwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of users found by the add-friend search (TUserInfo/findUserAll).
 */
public class FriendsBean {

    /**
     * Null until set. This outer class is not Serializable, only its rows are.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Serializable, so a single record can be put into an Intent or Bundle extra. All three fields
     * are Strings, which serialize directly.
     */
    public static class RecordsBean implements Serializable {

        private String userId;
        private String userNickName;
        private String userAvatar;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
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
}
