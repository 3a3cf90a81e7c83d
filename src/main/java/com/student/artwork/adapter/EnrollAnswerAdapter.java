/*
 * Shows each assessment as a row with its major type, exam level and test time in minutes, a
 * status label coloured by the status and pass codes, and a background image chosen by
 * KaoshengTypeId.
 */
package com.student.artwork.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.DontCePingBean;

public class EnrollAnswerAdapter extends CommonRecyclerAdapter<DontCePingBean.DatasBean> {
    private Context context;

    public EnrollAnswerAdapter(Context context) {
        super(context, R.layout.item_answer_list);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, DontCePingBean.DatasBean item, int position) {

        helper.setText(R.id.tvAnswerName,item.getMajorType());
        helper.setText(R.id.eAnswerGrade,item.getExamLevel());
        helper.setText(R.id.mAnswerTiem,item.getTestTime() + "分钟");

        // Status 2 is the only code that reads IsPass; a status outside 0 to 2, or an IsPass
        // outside 0 and 1, leaves mAnswerState with the text and colour from the row's previous
        // bind.
        if(item.getStatus() == 0){
            //待测评
            helper.setText(R.id.mAnswerState,"待测评");
            helper.setTextColor(R.id.mAnswerState,context.getResources().getColor(R.color.color_4284FF));

        }else if(item.getStatus() == 1){
            //待审核
            helper.setText(R.id.mAnswerState,"待审核");
            helper.setTextColor(R.id.mAnswerState,context.getResources().getColor(R.color.red));

        }else if(item.getStatus() == 2){
            //已测评
            if(item.getIsPass() == 0){
                //已及格
                helper.setText(R.id.mAnswerState,"及格");
                helper.setTextColor(R.id.mAnswerState,context.getResources().getColor(R.color.color_4284FF));

            }else if(item.getIsPass() == 1){
                //未及格
                helper.setText(R.id.mAnswerState,"未及格");
                helper.setTextColor(R.id.mAnswerState,context.getResources().getColor(R.color.red));

            }
        }
        // KaoshengTypeId 1 uses icon_ceping; every other value, including 0, uses the yellow
        // variant.
        if(item.getKaoshengTypeId() == 1){
            helper.setImageResource(R.id.bg,R.mipmap.icon_ceping);

        }else {
            helper.setImageResource(R.id.bg,R.mipmap.icon_ceping_yellow);
        }
    }
}
