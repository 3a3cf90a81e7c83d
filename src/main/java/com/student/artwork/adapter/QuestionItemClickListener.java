/*
 * Forwards an item click from a list to `QuestionAdapter._lambda$convert$3$QuestionAdapter`. It
 * passes along the list, options adapter, view holder and subject entity it was built with. The
 * constructor stores those four values in final fields so each later click reuses the same ones.
 * onItemClick then adds the click's own adapter, view and position.
 */
package com.student.artwork.adapter;

import android.view.View;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.bean.SubjectEntity;

import java.util.List;

public final class QuestionItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final QuestionAdapter questionAdapter;
    private final List list;
    private final OptionsAdapter optionsAdapter;
    private final BaseViewHolder baseViewHolder;
    private final SubjectEntity subjectEntity;

    public QuestionItemClickListener(QuestionAdapter questionAdapter, List list, OptionsAdapter optionsAdapter, BaseViewHolder baseViewHolder, SubjectEntity subjectEntity) {
        this.questionAdapter = questionAdapter;
        this.list = list;
        this.optionsAdapter = optionsAdapter;
        this.baseViewHolder = baseViewHolder;
        this.subjectEntity = subjectEntity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The four stored values go first, in constructor order, and the three click arguments go
        // last, matching the target method's parameter order.
        this.questionAdapter._lambda$convert$3$QuestionAdapter(this.list, this.optionsAdapter, this.baseViewHolder, this.subjectEntity, baseQuickAdapter, view, i);
    }
}
