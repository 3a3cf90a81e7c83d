/*
 * Renders examiner-qualification cards on CommonRecyclerAdapter. Records are not passed in here
 * but given to the base class later, for example through replaceAll. onUpdate fills each card from
 * the status type fixed at construction, and tapping the card calls the Click callback with that
 * row's position.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.view.View;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.AdoptListBean;

public class AuthenticationListAdapter extends CommonRecyclerAdapter<AdoptListBean.DatasBean> {
    private Context context;
    private Click click;
    private String type;
    public interface Click{
        void onClick(View view,int position);
    }

    /**
     * Passes only the row layout to the base class; the list starts empty until data is supplied
     * through the base class's methods.
     */
    public AuthenticationListAdapter(Context context,String type,Click click) {
        super(context, R.layout.item_authentication_list);
        this.context = context;
        this.click = click;
        this.type = type;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, AdoptListBean.DatasBean item, int position) {

        // Visibility uses View constants: VISIBLE for "0", GONE for "1" and for every other type,
        // so hidden grade rows take no space.
        if (type.equals("0")){
            helper.setBackgroundRes(R.id.itemAuthentication,R.mipmap.icon_authentication1);
            helper.setText(R.id.tvAuthenticationResults,"恭喜！");
            helper.setText(R.id.tvAuthenticationDetails,"您的考官资质认证已通过");
            helper.setVisible(R.id.gradeLin,View.VISIBLE);
            helper.setText(R.id.tvGrade,item.getLevel());
        }else if(type.equals("1")){
            helper.setBackgroundRes(R.id.itemAuthentication,R.mipmap.icon_authentication2);
            helper.setText(R.id.tvAuthenticationResults,"请耐心等候！");
            helper.setText(R.id.tvAuthenticationDetails,"您的考官资质认证正在审核中");
            helper.setVisible(R.id.gradeLin,View.GONE);
        }else {
            helper.setBackgroundRes(R.id.itemAuthentication,R.mipmap.icon_authentication3);
            helper.setText(R.id.tvAuthenticationResults,"很遗憾！");
            helper.setText(R.id.tvAuthenticationDetails,"您的考官资质认证未通过");
            helper.setVisible(R.id.gradeLin,View.GONE);

        }
        helper.setText(R.id.tvSubject,item.getMajor());
        helper.setText(R.id.tvTime,item.getCreateTime());
        // Registered on every update, which replaces the listener a recycled view had, so the
        // callback gets this bind's position.
        helper.setOnClickListener(R.id.itemAuthentication, view -> {
            click.onClick(view, position);
        });
    }
}
