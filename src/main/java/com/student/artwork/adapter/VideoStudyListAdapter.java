/*
 * Lists course chapters with their number, name and duration. When a chapter's lock icon is
 * tapped, it passes that chapter's course id, chapter id, price and name to an optional listener.
 */
package com.student.artwork.adapter;

import android.view.View;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.ZhengjieBean;
import com.student.artwork.liveroom.ui.common.utils.TCUtils;
import com.student.artwork.ui.evaluation.StudyDetailsActivity;

public class VideoStudyListAdapter extends CommonRecyclerAdapter<ZhengjieBean.PageBean.ListBean> {

    private StudyDetailsActivity context;
    private ImageView view;
    /**
     * Optional. Taps are ignored while it is null.
     */
    private onListener listener;

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public VideoStudyListAdapter(StudyDetailsActivity context) {
        super(context, R.layout.item_list_study);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ZhengjieBean.PageBean.ListBean item, int position) {
        // The chapter level fills a fixed frame, so level 3 shows as 第3节. The duration is divided
        // by 1000 before it is formatted, so 90000 becomes 90.
        helper.setText(R.id.tv_first_joint, "第" + item.getZhangjieLevel() + "节")
                .setText(R.id.tv_title, item.getZhangjieName())
                .setText(R.id.tv_time, TCUtils.formattedTime2(item.getZhangjieMovieTime() / 1000));
        // A new click listener is set on each bind and replaces the one from the row's earlier
        // item, so a tap reports the current item.
        helper.getView(R.id.iv_isLock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnListener(item.getKechengId(), item.getZhangjieId(), item.getZhangjiePrice(), item.getZhangjieName());
                }
            }
        });
    }

    /**
     * Callback for a tap on a chapter's lock icon.
     */
    public interface onListener {
        void OnListener(String kechengId, String zhangjieId, String Price, String zhangjieName);
    }
}
