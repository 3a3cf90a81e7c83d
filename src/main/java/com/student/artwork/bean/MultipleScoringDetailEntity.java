/*
 * Wraps a bean of any type T as a list item tagged with a type number, where the five constants 0
 * through 4 name choose, fill-in, true-false, short-answer and video items.
 */
package com.student.artwork.bean;

import com.fancy.androidutils.recyclerviewhelper.entity.MultiItemEntity;

public class MultipleScoringDetailEntity<T> implements MultiItemEntity {
    public static final int CHOOSE = 0;
    public static final int FILL_IN_THE_BLANKS = 1;
    public static final int TRUE_FALSE_ITEM = 2;
    public static final int SHORT_ANSWER = 3;
    public static final int VIDEO = 4;

    /**
     * Not validated against the constants; the no-argument and itemType-only constructors leave
     * bean null.
     */
    private int itemType;
    private T bean;



    public MultipleScoringDetailEntity() {
    }

    public MultipleScoringDetailEntity(int itemType, T t) {
        this.itemType = itemType;
        this.bean = t;
    }

    public MultipleScoringDetailEntity(int itemType) {
        this.itemType = itemType;
    }

    public T getBean() {
        return bean;
    }

    public void setBean(T t) {
        this.bean = t;
    }


    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
