/*
 * One row type of a list: its layout, which items it claims, and how it binds them.
 */
package com.student.artwork.adapter.recycleViewBaseAdapter;

public interface ItemViewDelegate<T> {

    //获取布局样式ID
    int getItemViewLayoutId();

    //判断是否为当前类型的ItemViewType
    boolean isForViewType(T item, int position);

    //更新数据
    void convert(ViewHolder holder, T t, int position);
}
