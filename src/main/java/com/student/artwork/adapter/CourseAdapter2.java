/*
 * Recycler adapter over strings that inflates the primary-course row layout and binds nothing, so
 * every row shows the layout exactly as defined.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;

public class CourseAdapter2 extends CommonRecyclerAdapter<String> {
    private Context context;
    private ImageView view;

    public CourseAdapter2(Context context) {
        super(context, R.layout.item_list_primarty_course);
        this.context = context;
    }

    //item是每一个子项的对象
    //position是每一项的位置
    @Override
    public void onUpdate(BaseAdapterHelper helper, String item, int position) {
    }
}
