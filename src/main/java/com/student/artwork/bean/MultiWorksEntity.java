/*
 * Wraps one WorksEntity as a list item whose itemType picks its row kind and whose video address
 * comes from the wrapped entity.
 */
package com.student.artwork.bean;

import com.fancy.androidutils.recyclerviewhelper.entity.MultiItemEntity;

public class MultiWorksEntity extends BasePlayerEntity implements MultiItemEntity {
    public static final int SINGLE_IMG = 0;
    public static final int MULTIPLE_IMG = 1;
    public static final int VIDEO = 2;

    /**
     * Stored as given with no range check; the no-argument constructor leaves it 0, which equals
     * SINGLE_IMG.
     */
    private int itemType;
    private WorksEntity bean;

    public MultiWorksEntity() {
    }

    public MultiWorksEntity(int itemType, WorksEntity t) {
        this.itemType = itemType;
        this.bean = t;
    }

    public MultiWorksEntity(int itemType) {
        this.itemType = itemType;
    }

    public WorksEntity getBean() {
        return bean;
    }

    public void setBean(WorksEntity t) {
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
        // Requires bean to be set; a null or empty attachment list gives "", otherwise the first
        // attachment's path, so with two attachments index 0 is used.
        if (bean.getUserArtiAttchList() == null || bean.getUserArtiAttchList().isEmpty()){
            return "";
        }

        return bean.getUserArtiAttchList().get(0).getAttchementPath();

    }
}
