package com.student.artwork.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;

/**
 * Hot search terms, each in the tv text view of item_list_hot_search (HotSearchListAdapter2 shows
 * HomeEvaluateBean names in the same layout).
 */
public class HotSearchListAdapter extends CommonRecyclerAdapter<String> {

    public HotSearchListAdapter(Context context) {
        super(context, R.layout.item_list_hot_search);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, String item, int position) {
        helper.setText(R.id.tv, item);
    }
}
