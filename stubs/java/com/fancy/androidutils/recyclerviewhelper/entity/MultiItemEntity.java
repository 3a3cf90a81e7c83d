// Stand-in for fancy androidutils' MultiItemEntity (com.fancy.androidutils.recyclerviewhelper),
// which no registry serves: an item that names its row type for BaseMultiItemQuickAdapter.
package com.fancy.androidutils.recyclerviewhelper.entity;

public interface MultiItemEntity {
    int getItemType();
}
