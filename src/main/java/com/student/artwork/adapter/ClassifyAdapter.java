/*
 * Shows a two-level category list: each outer row has a title and an inner RecyclerView laid out
 * as a 4-column grid. The grid is filled by a ClassifyListAdapter with the row's getSix() entries.
 * A tap on any cell in the grid reports the outer item and its position to onListener, not the
 * tapped cell.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.ClassifyBean;

public class ClassifyAdapter extends CommonRecyclerAdapter<ClassifyBean.DatasBean> {
    private ImageView view;
    private Context context;

    private onListener listener;

    /**
     * Optional; it is read when a cell is tapped, so it may be set after rows are bound.
     */
    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener{
        void OnListener(ClassifyBean.DatasBean item, int position);
    }

    public ClassifyAdapter (Context context) {
        super(context,R.layout.item_list_classify);
        this.context = context;

    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ClassifyBean.DatasBean item, int position) {
        helper.setText(R.id.tv_classify_title,item.getTikuLable());
        RecyclerView rv = helper.getView(R.id.recylerview);
        // A new layout manager and inner adapter are made on every update, replacing those of a
        // recycled row; 4 is the number of grid columns.
        GridLayoutManager layoutManage = new GridLayoutManager(context,4);
        rv.setLayoutManager(layoutManage);
        rv.setItemAnimator(new DefaultItemAnimator());
        ClassifyListAdapter classifyListAdapter = new ClassifyListAdapter(context);
        rv.setAdapter(classifyListAdapter);
        // Filling the inner adapter after setAdapter lets the grid show the new entries at once.
        classifyListAdapter.replaceAll(item.getSix());

        classifyListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int pos) {
                if (listener != null){
                    // The inner pos is ignored; for example tapping any cell in outer row 1
                    // reports (row 1's item, 1).
                    listener.OnListener(item,position);
                }
            }
        });

    }
}
