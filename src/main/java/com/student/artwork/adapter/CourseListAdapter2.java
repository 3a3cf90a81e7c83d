/*
 * Shows each TableBean.GetLevelRepVOBean as a row inflated from item_list_course2, filling
 * tv_twoName with the item's ketchengName; CommonRecyclerAdapter creates the rows and calls
 * onUpdate once per bound position.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.base.TableBean;

public class CourseListAdapter2 extends CommonRecyclerAdapter<TableBean.GetLevelRepVOBean> {
    private Context context;
    private ImageView view;


    public CourseListAdapter2(Context context) {
        super(context, R.layout.item_list_course2);
        this.context = context;

    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, TableBean.GetLevelRepVOBean item, int position) {
        helper.setText(R.id.tv_twoName,item.ketchengName);


    }

}
