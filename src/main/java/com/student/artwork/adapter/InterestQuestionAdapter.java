/*
 * Builds each question row with a nested vertical option list. On every bind, the row's inner
 * RecyclerView gets a new LinearLayoutManager and a new InterestOptionsAdapter.
 */
package com.student.artwork.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;

import java.util.ArrayList;
import java.util.List;

public class InterestQuestionAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public InterestQuestionAdapter(List<String> data) {
        super(R.layout.item_interest_question,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        RecyclerView inner_recycler_view = helper.getView(R.id.recycler_view);

        inner_recycler_view.setLayoutManager(new LinearLayoutManager(mContext));

        // The options are always the strings "0" to "3", built by this loop; the question item
        // passed in is not read.
        List<String> optionList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            optionList.add(String.valueOf(i));
        }

        InterestOptionsAdapter adapter = new InterestOptionsAdapter(optionList);
        inner_recycler_view.setAdapter(adapter);
    }
}
