/*
 * Lists course categories, each row with a title and its own nested vertical list of sub-levels
 * drawn by CourseListAdapter. Picking a sub-level opens PrimartyCourseActivity with the ids and
 * name of that choice.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.base.TableBean;
import com.student.artwork.ui.evaluation.PrimartyCourseActivity;

public class CourseAdapter extends CommonRecyclerAdapter<TableBean> {
    private Context context;
    private ImageView view;

    public CourseAdapter(Context context) {
        super(context, R.layout.item_list_course);
        this.context = context;
    }

    //item是每一个子项的对象
    //position是每一项的位置
    @Override
    public void onUpdate(BaseAdapterHelper helper, TableBean item, int position) {
        // Falls back to ketchengName when the zero-level name is null or empty.
        if (!TextUtils.isEmpty(item.getZeroName()))
            helper.setText(R.id.tv_zeroName, item.getZeroName());
        else
            helper.setText(R.id.tv_zeroName, item.ketchengName);

        // A new layout manager and adapter are built on every bind, so a recycled row never keeps
        // the previous item's sub-list.
        RecyclerView rv = helper.getView(R.id.recylerview);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setItemAnimator(new DefaultItemAnimator());
        CourseListAdapter courseAdapter = new CourseListAdapter(context);
        rv.setAdapter(courseAdapter);
        courseAdapter.replaceAll(item.getGetLevelRepVO());


        // i indexes the item's getGetLevelRepVO list, the same list handed to replaceAll, so it
        // names the tapped sub-level. The extras carry the row's getLabelZeroId and that
        // sub-level's getLabelTwoId and getTwoName under the keys shown.
        courseAdapter.setOnItemClickListener((viewHolder, view, i) -> {
            context.startActivity(new Intent(context, PrimartyCourseActivity.class)
                    .putExtra("LabelTwoId", item.getLabelZeroId())
                    .putExtra("labelZeroId",item.getGetLevelRepVO().get(i).getLabelTwoId())

                    .putExtra("twoName", item.getGetLevelRepVO().get(i).getTwoName())

            );
        });
    }
}
