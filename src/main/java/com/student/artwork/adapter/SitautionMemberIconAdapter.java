/*
 * Binds each SitautionMemberEntity to the single item_sitaution_member_icon layout, showing its
 * avatar through GlideUtil and its nickname; it has one view type and sets no click handling.
 */
package com.student.artwork.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;
import com.student.artwork.bean.SitautionMemberEntity;
import com.student.artwork.utils.GlideUtil;

import java.util.List;

public class SitautionMemberIconAdapter extends BaseQuickAdapter<SitautionMemberEntity, BaseViewHolder> {


    public SitautionMemberIconAdapter(List<SitautionMemberEntity> data) {
        super(R.layout.item_sitaution_member_icon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SitautionMemberEntity item) {
        ImageView ivHeadImg = helper.getView(R.id.iv_head_img);
        TextView tvName = helper.getView(R.id.tv_name);

        // The avatar URL is handed to GlideUtil as is, with no empty check in this adapter.
        GlideUtil.loadImage(mContext,item.getUserAvatar(), ivHeadImg);
        tvName.setText(item.getUserNickName());

    }
}
