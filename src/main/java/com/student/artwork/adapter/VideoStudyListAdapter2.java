/*
 * Lists course chapters by number and name only, with no duration and no click handling.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.ZhengjieBean;

public class VideoStudyListAdapter2 extends CommonRecyclerAdapter<ZhengjieBean.PageBean.ListBean> {

    private Context context;
    private ImageView view;

    public VideoStudyListAdapter2(Context context) {
        super(context, R.layout.item_list_study2);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ZhengjieBean.PageBean.ListBean item, int position) {
        // The chapter level fills a fixed frame, so level 3 shows as 第3节.
        helper.setText(R.id.tv_first_joint, "第" + item.getZhangjieLevel() + "节")
                .setText(R.id.tv_title, item.getZhangjieName());
    }
}
