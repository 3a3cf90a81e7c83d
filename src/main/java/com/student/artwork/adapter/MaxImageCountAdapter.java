/*
 * Shows a list of image addresses, one per row: each row inflates item_max_image_count and loads
 * its string into the row's image view through ImageUtil. The list handed to the constructor is
 * the adapter's whole content.
 */
package com.student.artwork.adapter;

import android.widget.ImageView;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;
import com.student.artwork.utils.ImageUtil;

import java.util.List;

public class MaxImageCountAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MaxImageCountAdapter(List<String> data) {
        super(R.layout.item_max_image_count, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageview = helper.getView(R.id.image);
        ImageUtil.setImage(imageview, item);
    }

}
