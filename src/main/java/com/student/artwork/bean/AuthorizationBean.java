/*
 * Holds a single package-private String, data, behind a getter and setter.
 */
package com.student.artwork.bean;

public class AuthorizationBean {
    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
