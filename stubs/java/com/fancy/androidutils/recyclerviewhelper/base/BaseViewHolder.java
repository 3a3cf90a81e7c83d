// Stand-in for fancy androidutils' BaseViewHolder (com.fancy.androidutils.recyclerviewhelper),
// which no registry serves: the row holder of BaseQuickAdapter. Finding the row's views by id and
// the setters are those of the CommonAdapter stand-in's row holder (BaseAdapterHelper); this one
// routes the child views registered with addOnClickListener to the adapter's child listener.
package com.fancy.androidutils.recyclerviewhelper.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.classic.adapter.BaseAdapterHelper;

public class BaseViewHolder extends BaseAdapterHelper {

    BaseQuickAdapter<?, ?> adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    /** A tap on this child view goes to the adapter's OnItemChildClickListener with the row's position. */
    public BaseViewHolder addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(v -> {
            int position = getAdapterPosition();
            if (adapter != null && position != RecyclerView.NO_POSITION) {
                adapter.onChildClick(v, position);
            }
        });
        return this;
    }
}
