/*
 * Binds each EvaluationDetailBean to item_simulation_list: the headline, the subtitle with "模拟" in
 * front, the practice count, and an action label picked by status.
 */
package com.student.artwork.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.EvaluationDetailBean;

public class StudySimulationListAdapter extends CommonRecyclerAdapter<EvaluationDetailBean> {

    public StudySimulationListAdapter(Context context) {
        super(context, R.layout.item_simulation_list);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, EvaluationDetailBean item, int position) {
        helper.setText(R.id.tv_appraise,item.headline)
                .setText(R.id.tv_appraise_name,"模拟"+item.subtitle)
                .setText(R.id.tv_study_pep_num,"已练"+item.num+"次");
        // Status 0 and status 1 each have their own label; any other value, negative ones
        // included, falls to "开始练习".
        if (item.status==0){
            helper.setText(R.id.tv_study_status,"继续提交");

        }else if (item.status==1){
            helper.setText(R.id.tv_study_status,"重新练习");

        }else {
            helper.setText(R.id.tv_study_status,"开始练习");

        }
    }
}
