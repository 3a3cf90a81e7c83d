/*
 * Bundles five public String user fields into a Serializable object, with a toString that prints
 * every field.
 */
package com.student.artwork.bean;

import java.io.Serializable;

public class UserModel implements Serializable {

    public String phone;
    public String userId;
    public String userSig;
    public String userName;
    public String userAvatar;

    @Override
    public String toString() {
        // Each field is wrapped in single quotes; a null field prints as the text null inside
        // them.
        return "UserModel{" +
                "phone='" + phone + '\'' +
                ", userId='" + userId + '\'' +
                ", userSig='" + userSig + '\'' +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                '}';
    }
}
