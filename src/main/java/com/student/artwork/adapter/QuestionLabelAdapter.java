/*
 * Draws one numbered cell per question, numbered from 1 by layout position, and highlights the
 * cell once the question has an answer or an audit score.
 */
package com.student.artwork.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;
import com.student.artwork.bean.SubjectEntity;

import java.util.List;

public class QuestionLabelAdapter extends BaseQuickAdapter<SubjectEntity, BaseViewHolder> {
    public QuestionLabelAdapter(List<SubjectEntity> data) {
        super(R.layout.item_question_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectEntity item) {

        TextView text = helper.getView(R.id.text);
        // Layout position 0 shows "1", position 1 shows "2", and so on.
        text.setText(String.valueOf(helper.getLayoutPosition() + 1));
        // The cell is gray only when both authAnswer and auditScore are null or empty; if either
        // one is set, it gets the blue background with white text.
        if (TextUtils.isEmpty(item.getAuthAnswer()) && TextUtils.isEmpty(item.getAuditScore())) {
            text.setBackgroundResource(R.drawable.shape_trans_gray_5);
            text.setTextColor(ContextCompat.getColor(mContext, R.color.text_000000_60));
        } else {
            text.setBackgroundResource(R.drawable.shape_blue5_bg);
            text.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }
}
