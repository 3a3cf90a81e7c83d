/*
 * Shows each SkillBean as an icon in item_list_tag2, loaded through ImageUtil; the base
 * CommonRecyclerAdapter creates the rows and calls onUpdate for each one.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.SkillBean;
import com.student.artwork.utils.ImageUtil;

public class TagListAdapter3 extends CommonRecyclerAdapter<SkillBean> {
    private ImageView view;
    private int defItem = -1;
    private Context context;

    public TagListAdapter3(Context context) {
        super(context, R.layout.item_list_tag2);
        this.context = context;
    }

    /**
     * The position is stored in defItem, which starts at -1, and notifyDataSetChanged then rebinds
     * every row rather than a single one.
     */
    public void setDefSelect(int position) {
        defItem = position;
        notifyDataSetChanged();
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, SkillBean item, int position) {
        ImageView imageView = helper.getView(R.id.cv_tag);
        ImageUtil.setImage(imageView,item.getLabelIcon());

    }


}
