/*
 * Lists IconEntity items in item_icon rows, each showing the entity's drawable resource in iv_icon
 * and its name in tv_name.
 */
package com.student.artwork.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;
import com.student.artwork.bean.IconEntity;

import java.util.List;

public class IconAdapter extends BaseQuickAdapter<IconEntity,BaseViewHolder> {
    public IconAdapter(List<IconEntity> data) {
        super(R.layout.item_icon,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IconEntity item) {

        ImageView iv_icon = helper.getView(R.id.iv_icon);
        TextView tv_name = helper.getView(R.id.tv_name);

        // getIdRes is passed straight to setImageResource, so it must be a drawable resource id.
        iv_icon.setImageResource(item.getIdRes());
        tv_name.setText(item.getName());

    }
}
