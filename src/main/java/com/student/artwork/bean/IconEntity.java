package com.student.artwork.bean;

/**
 * A share target: its icon resource and name.
 */
public class IconEntity {

    private int idRes;
    private String name;

    public int getIdRes() {
        return idRes;
    }

    public void setIdRes(int idRes) {
        this.idRes = idRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
