/*
 * Draws the sub-level rows nested inside each CourseAdapter row. Each row shows only the
 * sub-level's getTwoName, and taps are handled by the listener CourseAdapter sets.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.base.TableBean;

public class CourseListAdapter extends CommonRecyclerAdapter<TableBean.GetLevelRepVOBean> {
    private Context context;
    private ImageView view;

    public CourseListAdapter(Context context) {
        super(context, R.layout.item_list_course2);
        this.context = context;
    }

    //item是每一个子项的对象
    //position是每一项的位置
    @Override
    public void onUpdate(BaseAdapterHelper helper, TableBean.GetLevelRepVOBean item, int position) {
        helper.setText(R.id.tv_twoName, item.getTwoName());

    }
}
