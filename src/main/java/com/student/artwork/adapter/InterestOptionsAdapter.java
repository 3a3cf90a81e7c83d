package com.student.artwork.adapter;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;

import java.util.List;

/**
 * Inflates item_interest_options for each option string. convert is empty, so rows show only the
 * layout and the option strings are not displayed.
 */
public class InterestOptionsAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public InterestOptionsAdapter(List<String> data) {
        super(R.layout.item_interest_options,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
