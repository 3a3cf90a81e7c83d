/*
 * Pairs a value of generic type T with a row type, HEAD (0) or TWO (1), for a list with several
 * item kinds.
 */
package com.student.artwork.bean;

import com.fancy.androidutils.recyclerviewhelper.entity.MultiItemEntity;

public class MultipleSitautionMemberEntity<T> implements MultiItemEntity {
    public static final int HEAD = 0;
    public static final int TWO = 1;

    private int itemType;
    /**
     * Null until set through the two-argument constructor or setT; itemType is stored without
     * checking it against HEAD or TWO.
     */
    private T t;


    public MultipleSitautionMemberEntity() {
    }

    public MultipleSitautionMemberEntity(int itemType, T t) {
        this.itemType = itemType;
        this.t = t;
    }

    public MultipleSitautionMemberEntity(int itemType) {
        this.itemType = itemType;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }


    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
