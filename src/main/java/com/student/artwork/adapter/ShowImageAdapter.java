/*
 * Supplies one item_show_image row per string in the list; convert puts no data into the row, so
 * each one stays as inflated.
 */
package com.student.artwork.adapter;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;

import java.util.List;

public class ShowImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ShowImageAdapter(List<String> data) {
        super(R.layout.item_show_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
