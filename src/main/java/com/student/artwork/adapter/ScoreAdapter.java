/*
 * Draws one score cell showing the value followed by "分", e.g. 3 becomes "3分". A checked cell gets
 * the blue gradient with white text, and an unchecked one gets the light gray shape with dark
 * text.
 */
package com.student.artwork.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;
import com.student.artwork.bean.CoreValueEntity;

import java.util.List;

public class ScoreAdapter extends BaseQuickAdapter<CoreValueEntity, BaseViewHolder> {


    public ScoreAdapter(List<CoreValueEntity> data) {
        super(R.layout.item_score, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoreValueEntity item) {
        TextView tvText = helper.getView(R.id.tv_text);
        tvText.setText(item.getCore() + "分");
        // Both branches set background and text color, so a reused cell never keeps the other
        // state's look.
        if (item.isCheck()) {
            tvText.setBackgroundResource(R.drawable.shape_gradient_blue_26);
            tvText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            tvText.setBackgroundResource(R.drawable.shape_light_gray_26);
            tvText.setTextColor(ContextCompat.getColor(mContext, R.color.text_000000_87));
        }
    }
}
