/*
 * Wraps one SituationDynamicBean as a list item with a settable row type and a video address read
 * from that bean.
 */
package com.student.artwork.bean;

import com.fancy.androidutils.recyclerviewhelper.entity.MultiItemEntity;

public class MultipleDynamicEntity extends BasePlayerEntity implements MultiItemEntity {
    public static final int SINGLE_IMG = 0;
    public static final int MULTIPLE_IMG = 1;
    public static final int VIDEO = 2;

    /**
     * Not range-checked; defaults to 0, the value of SINGLE_IMG, when the no-argument constructor
     * is used.
     */
    private int itemType;
    private SituationDynamicBean bean;



    public MultipleDynamicEntity() {
    }

    public MultipleDynamicEntity(int itemType, SituationDynamicBean t) {
        this.itemType = itemType;
        this.bean = t;
    }

    public MultipleDynamicEntity(int itemType) {
        this.itemType = itemType;
    }

    public SituationDynamicBean getBean() {
        return bean;
    }

    public void setBean(SituationDynamicBean t) {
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
        // Passes the bean's videoUrl straight through with no empty or null handling, so bean must
        // be set first and the result may be null.
        return bean.getVideoUrl();
    }
}
