/*
 * Inflates item_list_skill for each string item through CommonRecyclerAdapter; onUpdate binds
 * nothing, so every row shows only what the layout itself defines.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;

public class SkillListAdapter extends CommonRecyclerAdapter<String> {
    private ImageView view;
    private Context context;

    public SkillListAdapter(Context context) {
        super(context, R.layout.item_list_skill);
        this.context = context;

    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, String item, int position) {

    }


}
