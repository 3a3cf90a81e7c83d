/*
 * Fills each scoring record row with label, reward in 光币, subject, rank, start time, time used and
 * evaluation number. The time is divided by 60 and rounded through BigDecimalUtils to show
 * minutes.
 */
package com.student.artwork.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;
import com.student.artwork.bean.ScoreRecordEntity;
import com.student.artwork.utils.BigDecimalUtils;

import java.util.List;

public class ScoringAdapter extends BaseQuickAdapter<ScoreRecordEntity, BaseViewHolder> {


    public ScoringAdapter(List<ScoreRecordEntity> data) {
        super(R.layout.item_scoring, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreRecordEntity item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvIncome = helper.getView(R.id.tv_income);
        TextView tvSubject = helper.getView(R.id.tv_subject);
        TextView tvLevel = helper.getView(R.id.tv_level);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvUseTime = helper.getView(R.id.tv_use_time);
        TextView tvNo = helper.getView(R.id.tv_no);

        tvName.setText(item.getLabelName());
        // Example: a reward of 12 shows "12光币".
        tvIncome.setText(item.getReward() + "光币");
        tvSubject.setText(item.getSubjectName());
        tvLevel.setText(item.getRankName());
        tvDate.setText(item.getStartTime());

        // TextUtils.isEmpty also treats a null time as empty, which shows "0分钟".
        if (!TextUtils.isEmpty(item.getTime())) {
            // The stored time must parse as a number, or Double.parseDouble throws; e.g. "150"
            // divided by 60 gives 2.5 before BigDecimalUtils formats it.
            double minTime = BigDecimalUtils.format(BigDecimalUtils.divide(Double.parseDouble(item.getTime()), 60d).doubleValue());
            tvUseTime.setText(BigDecimalUtils.doubleTrans(minTime) + "分钟");
        } else {
            tvUseTime.setText("0分钟");
        }

        tvNo.setText(item.getEvaluationNumber());

    }
}
