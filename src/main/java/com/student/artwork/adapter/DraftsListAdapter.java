/*
 * Adapts a list of strings to rows inflated from item_list_drafts; onUpdate binds nothing, so each
 * row shows only the layout's own content whatever the item's value.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;

public class DraftsListAdapter extends CommonRecyclerAdapter<String> {
    private Context context;
    private ImageView view;


    public DraftsListAdapter(Context context) {
        super(context, R.layout.item_list_drafts);
        this.context = context;


    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, String item, int position) {

    }
}
