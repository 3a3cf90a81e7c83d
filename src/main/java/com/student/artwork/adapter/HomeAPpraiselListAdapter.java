/*
 * Fills one home-list row per evaluation. The row shows its first picture, the organization
 * avatar, the evaluation name, total count, subject, organization name, and an online or offline
 * label.
 */
package com.student.artwork.adapter;

import android.widget.ImageView;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;
import com.student.artwork.bean.HomeEvaluateBean2;
import com.student.artwork.utils.ImageUtil;

import java.util.List;

public class HomeAPpraiselListAdapter extends BaseQuickAdapter<HomeEvaluateBean2.ListBean,BaseViewHolder>{

    public HomeAPpraiselListAdapter(List<HomeEvaluateBean2.ListBean> data) {
        super(R.layout.item_home_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEvaluateBean2.ListBean item) {
        // An empty picture list passes "" as the cover path; getEvalutePics itself must not be
        // null.
        ImageUtil.setImage(helper.getView(R.id.rv_img),item.getEvalutePics().size()>0?item.getEvalutePics().get(0):"");
        ImageUtil.setImage(helper.getView(R.id.cv_img),item.sysorganziationAvatar);
        // The sum count is turned into a string for setText; an evaluate channel of 0 shows 线下
        // (offline), and any other value shows 线上 (online).
        helper.setText(R.id.tv_appraise_name,item.getEvaluateName())
        .setText(R.id.tv_evaluateNum,item.getSumCount()+"")
        .setText(R.id.tv_evaluateLevel,item.getEvaluateSubject())
        .setText(R.id.tv_sysorganziationName,item.getSysorganziationName())
        .setText(R.id.tv_appraise,item.getEvaluateChannel()==0?"线下":"线上");
    }
}
