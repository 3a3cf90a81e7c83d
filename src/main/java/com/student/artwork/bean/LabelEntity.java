/*
 * Implements LinkageEntity with an int id, a name and a selection flag, each read and written
 * through plain accessors.
 */
package com.student.artwork.bean;

import com.student.artwork.view.linkage.LinkageEntity;

/**
 * A label shown in the LinkageDialog lists.
 */
public class LabelEntity implements LinkageEntity {

    private int id;
    private String name;
    /**
     * Starts false, and only setSelect changes it, so list code must reset it itself to clear a
     * choice.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
