/*
 * Shows the acceptors of a task as avatar rows, using item_list_pop and CommonRecyclerAdapter.
 * TaskStatusListAdapter fills it through replaceAll for each task row.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.TaskBean;
import com.student.artwork.utils.ImageUtil;

public class TaskPeopleListAdapter extends CommonRecyclerAdapter<TaskBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean> {
    private Context context;
    private ImageView view;

    public TaskPeopleListAdapter(Context context) {
        super(context, R.layout.item_list_pop);
        this.context = context;
    }
    @Override
    public void onUpdate(BaseAdapterHelper helper, TaskBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean item, int position) {
        // Acceptors without user info are skipped, so no avatar is loaded for that row.
        if (item.getUserInfoDto() != null) {
            ImageUtil.setImage((ImageView) helper.getView(R.id.cv_img), item.getUserInfoDto().getUserAvatar());
        }
    }
}
