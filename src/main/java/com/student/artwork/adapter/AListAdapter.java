/*
 * Builds the same examiner-qualification cards on BaseQuickAdapter, which takes the row layout and
 * the data list in its constructor and calls convert for each visible record. The type string
 * picks one of three status presentations for all rows, and subject and time are always filled. It
 * has no empty-list placeholder and no click forwarding of its own.
 */
package com.student.artwork.adapter;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;
import com.student.artwork.bean.AdoptListBean;

import java.util.List;

public class AListAdapter extends BaseQuickAdapter<AdoptListBean.DatasBean, BaseViewHolder> {
    private String type;
    /**
     * The type is fixed for the adapter's lifetime, so switching status needs a new adapter.
     */
    public AListAdapter(List<AdoptListBean.DatasBean> data,String type) {
        super(R.layout.item_authentication_list, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdoptListBean.DatasBean item) {

        // "0" shows the approved texts and the grade row with getLevel; "1" shows under-review
        // texts; any other value shows rejection texts; only "0" makes gradeLin visible.
        if (type.equals("0")){
            helper.setBackgroundRes(R.id.itemAuthentication,R.mipmap.icon_authentication1);
            helper.setText(R.id.tvAuthenticationResults,"恭喜！");
            helper.setText(R.id.tvAuthenticationDetails,"您的考官资质认证已通过");
            helper.setVisible(R.id.gradeLin,true);
            helper.setText(R.id.tvGrade,item.getLevel());
        }else if(type.equals("1")){
            helper.setBackgroundRes(R.id.itemAuthentication,R.mipmap.icon_authentication2);
            helper.setText(R.id.tvAuthenticationResults,"请耐心等候！");
            helper.setText(R.id.tvAuthenticationDetails,"您的考官资质认证正在审核中");
            helper.setVisible(R.id.gradeLin,false);
        }else {
            helper.setBackgroundRes(R.id.itemAuthentication,R.mipmap.icon_authentication3);
            helper.setText(R.id.tvAuthenticationResults,"很遗憾！");
            helper.setText(R.id.tvAuthenticationDetails,"您的考官资质认证未通过");
            helper.setVisible(R.id.gradeLin,false);

        }
        // Subject and creation time are set whatever the status.
        helper.setText(R.id.tvSubject,item.getMajor());
        helper.setText(R.id.tvTime,item.getCreateTime());

    }


}
