/*
 * Inflates item_list_more for each string in the list. onUpdate binds nothing, so every row shows
 * the layout as inflated and the strings themselves are never read.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;

public class HomeMoreListAdapter extends CommonRecyclerAdapter<String> {
    private Context context;
    private ImageView view;
    public HomeMoreListAdapter(Context context){
        super(context, R.layout.item_list_more);
        this.context = context;
    }
    @Override
    public void onUpdate(BaseAdapterHelper helper, String item, int position) {
    }
}
