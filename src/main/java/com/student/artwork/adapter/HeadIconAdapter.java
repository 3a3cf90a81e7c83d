/*
 * Treats each string item as an image path and loads it into the row's iv_head through GlideUtil.
 * The adapter's mContext is passed as the context for the load.
 */
package com.student.artwork.adapter;

import android.widget.ImageView;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;
import com.student.artwork.utils.GlideUtil;

import java.util.List;

public class HeadIconAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    public HeadIconAdapter(List<String> data) {
        super(R.layout.item_head_icon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivHead=helper.getView(R.id.iv_head);
        GlideUtil.loadImage(mContext,item,ivHead);
    }
}
