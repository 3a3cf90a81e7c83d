/*
 * Renders answer options as selectable rows: each row shows the option name, and the entry's check
 * flag alone decides whether the row is styled as chosen or plain. The flag is only read here;
 * callers change it on the entries and refresh the adapter.
 */
package com.student.artwork.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;
import com.student.artwork.bean.AnswerEntity;

import java.util.List;

public class OptionsAdapter extends BaseQuickAdapter<AnswerEntity, BaseViewHolder> {

    private final int type;

    public OptionsAdapter(List<AnswerEntity> data, int type) {
        super(R.layout.item_options, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerEntity item) {
        TextView textView = helper.getView(R.id.text_view);
        ImageView ivStatus = helper.getView(R.id.iv_status);
        RelativeLayout itemView = helper.getView(R.id.item_view);

        textView.setText(item.getOptionName());
        // Both branches set the icon, the background and the text color, so a recycled row never
        // keeps another row's styling. Checked gives the checked icon, a blue background and white
        // text; unchecked gives a transparent image, light gray and dark text.
        if (item.isCheck()) {
            ivStatus.setImageResource(R.mipmap.icon_checked);
            itemView.setBackgroundResource(R.drawable.shape_blue5_bg);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            ivStatus.setImageResource(R.color.transparent);
            itemView.setBackgroundResource(R.drawable.shape_light_gray_5);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_000000_87));
        }
    }
}
