/*
 * Binds a list of strings to rows inflated from item_list_task_img through CommonRecyclerAdapter;
 * onUpdate leaves each row as inflated.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;

public class TaskPeopleImgListAdapter extends CommonRecyclerAdapter<String> {
    private Context context;
    private ImageView view;

    public TaskPeopleImgListAdapter(Context context) {
        super(context, R.layout.item_list_task_img);
        this.context = context;
    }
    @Override
    public void onUpdate(BaseAdapterHelper helper,  String item, int position) {

    }
}
