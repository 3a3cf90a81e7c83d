/*
 * Wraps one PersonDynamicEntity as a list item; the constructor or setter fixes the row type, and
 * getVideo reads the first picture's video.
 */
package com.student.artwork.bean;

import com.fancy.androidutils.recyclerviewhelper.entity.MultiItemEntity;

public class MultiplePersonDynamicEntity extends BasePlayerEntity implements MultiItemEntity {
    public static final int SINGLE_IMG = 0;
    public static final int MULTIPLE_IMG = 1;
    public static final int VIDEO = 2;

    /**
     * Holds any int given; 0, the SINGLE_IMG value, if never set.
     */
    private int itemType;
    private PersonDynamicEntity bean;


    public MultiplePersonDynamicEntity() {
    }

    public MultiplePersonDynamicEntity(int itemType, PersonDynamicEntity t) {
        this.itemType = itemType;
        this.bean = t;
    }

    public MultiplePersonDynamicEntity(int itemType) {
        this.itemType = itemType;
    }

    public PersonDynamicEntity getBean() {
        return bean;
    }

    public void setBean(PersonDynamicEntity t) {
        this.bean = t;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    @Override
    public String getVideo() {
        // Checks null before isEmpty so a missing list returns "" instead of failing; with
        // pictures present only index 0 is used, and bean itself must be non-null.
        if (bean.getPictureList()==null || bean.getPictureList().isEmpty()){
            return "";
        }

        return  bean.getPictureList().get(0).getWorkVideo();
    }
}
