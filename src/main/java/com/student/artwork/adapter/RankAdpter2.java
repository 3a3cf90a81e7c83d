/*
 * Lists experience tasks in item_get_rank_core rows, each showing the task name and the experience
 * its reward adds per completion.
 */
package com.student.artwork.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.RankBean;

public class RankAdpter2 extends CommonRecyclerAdapter<RankBean> {
    private Context context;

    public RankAdpter2(Context context) {
        super(context, R.layout.item_get_rank_core);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, RankBean item, int position) {
        helper.setText(R.id.tv_taskName, item.taskName);
        // Example: rewardExp 10 shows "经验值+10/次".
        helper.setText(R.id.tv_rewardExp, "经验值+" + item.rewardExp + "/次");
    }
}
