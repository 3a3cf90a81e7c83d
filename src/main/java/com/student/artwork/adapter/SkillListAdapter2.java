/*
 * Binds each SkillBean to item_list_skill2 as a masked or clear icon with its label name and a
 * lock marker. ImageUtil loads the icon into a MaskImageView, and the brightened flag decides the
 * mask and the lock together.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.SkillBean;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.view.MaskImageView;

public class SkillListAdapter2 extends CommonRecyclerAdapter<SkillBean> {
    private ImageView view;
    private Context context;

    public SkillListAdapter2(Context context) {
        super(context, R.layout.item_list_skill2);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, SkillBean item, int position) {
        MaskImageView mImg = helper.getView(R.id.rv_img);

        ImageUtil.setImage(mImg,item.getLabelIcon());
        // A value of "0" shows the mask and the lock. Any other value, null included, removes the
        // mask and sets the lock to INVISIBLE, which keeps its space in the layout.
        if (TextUtils.equals(item.getIsBrighted(), "0")) {
            mImg.showMask();
            helper.setVisible(R.id.iv_lock,View.VISIBLE);
        } else {
            mImg.dismissMask();
            helper.setVisible(R.id.iv_lock,View.INVISIBLE);
        }

        helper.setText(R.id.tv_labelName, item.getLabelName());

    }


}
