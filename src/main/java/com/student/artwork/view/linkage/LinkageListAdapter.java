/*
 * Binds each entry's name to a list row and marks the selected entry with a visible check icon and
 * blue text, while other rows get a hidden icon and dark text. The dialog flips isSelect and then
 * calls notifyItemChanged, which runs convert again to redraw the row.
 */
package com.student.artwork.view.linkage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;

import java.util.List;

public class LinkageListAdapter<T extends LinkageEntity>
         extends BaseQuickAdapter<T, BaseViewHolder> {
    public LinkageListAdapter(List<T> data) {
        super(R.layout.item_linkage_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        TextView mTvAddress = helper.getView(R.id.tv_area_name);
        ImageView ivCheck = helper.getView(R.id.iv_check);
        mTvAddress.setText(item.getName());

        // Both branches set visibility and colour, so a recycled row never keeps the look of its
        // previous item.
        if(item.isSelect()){
            ivCheck.setVisibility(View.VISIBLE);
            mTvAddress.setTextColor(ContextCompat.getColor(mContext,R.color.color_blue));
        }else{
            ivCheck.setVisibility(View.GONE);
            mTvAddress.setTextColor(ContextCompat.getColor(mContext,R.color.text_333333));
        }
    }
}
