/*
 * Binds each QingBean record to a row built from item_list_tag4 by loading the record's picture
 * URL into the row's circular image view through ImageUtil.setImage.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.QingBean;
import com.student.artwork.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 头像列表 适配器
 */


public class TagListAdapter6 extends CommonRecyclerAdapter<QingBean.RecordsBean> {

    private int defItem = -1;

    private ImageView view;
private Context context;

    public TagListAdapter6(Context context) {
        super(context, R.layout.item_list_tag4);
        this.context=context;
    }

    /**
     * Stores the position (defItem starts at -1 until this is called) and calls
     * notifyDataSetChanged, so every visible row is bound again through onUpdate.
     */
    public void setDefSelect(int position) {
        this.defItem = position;
        notifyDataSetChanged();
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, QingBean.RecordsBean item, final int position) {
        CircleImageView tagTextView =  helper.getView(R.id.cv_tag);

        ImageUtil.setImage(tagTextView, item.getPictureUrl());
    }



}
