// Stand-in for fancy androidutils' BaseMultiItemQuickAdapter
// (com.fancy.androidutils.recyclerviewhelper), which no registry serves: a BaseQuickAdapter whose
// rows take the layout registered with addItemType for the type each item names.
package com.fancy.androidutils.recyclerviewhelper.base;

import android.util.SparseIntArray;

import com.fancy.androidutils.recyclerviewhelper.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
