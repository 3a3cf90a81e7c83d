/*
 * Lists level options as check-box rows, where only the row at selectedIndex shows the selected
 * box. setSelectedIndex stores a position and redraws every row, so the previous choice is
 * cleared.
 */
package com.student.artwork.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;

import java.util.List;

public class LevelOptionAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * Starts at -1, which matches no layout position, so no row is checked at first.
     */
    private int selectedIndex = -1;
    public LevelOptionAdapter(List<String> data) {
        super(R.layout.item_level_option,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView iv_ischeck = helper.getView(R.id.iv_ischeck);
        TextView tv_level = helper.getView(R.id.tv_level);

        // Compared with the layout position of the holder being bound; index 2, for example,
        // checks only the third row.
        if (helper.getLayoutPosition() == selectedIndex) {
            iv_ischeck.setImageResource(R.drawable.check_box_selected);
        }else {
            iv_ischeck.setImageResource(R.drawable.check_box_unselected);
        }

        tv_level.setText(item);
    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
        notifyDataSetChanged();
    }
}
