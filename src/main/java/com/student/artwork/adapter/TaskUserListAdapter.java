/*
 * Shows each String item as an image URL in a circular avatar view, loaded through
 * ImageUtil.setImage.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class TaskUserListAdapter extends CommonRecyclerAdapter<String> {

    private Context context;
    private ImageView view;
    /**
     * Index set through setDefSelect, or -1 when none is set. onUpdate does not read it.
     */
    private int defItem = -1;


    public TaskUserListAdapter(Context context) {
        super(context, R.layout.item_list_tag4);
        this.context = context;
    }

    /**
     * Stores the index, then redraws every row with notifyDataSetChanged.
     */
    public void setDefSelect(int position) {
        this.defItem = position;
        notifyDataSetChanged();
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, String item, int position) {

        CircleImageView imageView = helper.getView(R.id.cv_tag);
        ImageUtil.setImage(imageView, item);
    }


}
