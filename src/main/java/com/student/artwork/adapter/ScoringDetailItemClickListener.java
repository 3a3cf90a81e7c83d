/*
 * Forwards an item click from a list to
 * `ScoringDetailAdapter._lambda$convert$0$ScoringDetailAdapter`. It passes along the list, score
 * adapter, subject entity and view holder held in final fields since construction. onItemClick
 * adds the click's own adapter, view and position, so one instance serves every click on the list
 * it is attached to.
 */
package com.student.artwork.adapter;

import android.view.View;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.bean.SubjectEntity;

import java.util.List;

public final class ScoringDetailItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final ScoringDetailAdapter scoringDetailAdapter;
    private final List list;
    private final ScoreAdapter scoreAdapter;
    private final SubjectEntity subjectEntity;
    private final BaseViewHolder baseViewHolder;

    public ScoringDetailItemClickListener(ScoringDetailAdapter scoringDetailAdapter, List list, ScoreAdapter scoreAdapter, SubjectEntity subjectEntity, BaseViewHolder baseViewHolder) {
        this.scoringDetailAdapter = scoringDetailAdapter;
        this.list = list;
        this.scoreAdapter = scoreAdapter;
        this.subjectEntity = subjectEntity;
        this.baseViewHolder = baseViewHolder;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Subject entity comes before the view holder here, as in this constructor; the three
        // click arguments follow last, as the target method expects.
        this.scoringDetailAdapter._lambda$convert$0$ScoringDetailAdapter(this.list, this.scoreAdapter, this.subjectEntity, this.baseViewHolder, baseQuickAdapter, view, i);
    }
}
