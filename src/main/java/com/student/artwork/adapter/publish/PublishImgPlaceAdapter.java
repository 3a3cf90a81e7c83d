package com.student.artwork.adapter.publish;

import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;
import com.student.artwork.R;
import com.student.artwork.adapter.recycleViewBaseAdapter.ItemViewDelegate;
import com.student.artwork.adapter.recycleViewBaseAdapter.ViewHolder;

/**
 * The "add" cell at the end of the publish grid (the item whose mime type is "-2"). It hides once
 * count items stand before it, so no more than count can be picked.
 */
public class PublishImgPlaceAdapter implements ItemViewDelegate<LocalMedia> {
    private int mCount = 9;

    public void setCount(int count) {
        mCount = count;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_publish_place;
    }

    @Override
    public boolean isForViewType(LocalMedia item, int position) {
        return "-2".equals(item.getMimeType());
    }

    @Override
    public void convert(ViewHolder holder, LocalMedia localMedia, int position) {
        holder.getConvertView().setVisibility(position >= mCount ? View.GONE : View.VISIBLE);
    }
}
