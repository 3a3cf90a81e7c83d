/*
 * Binds each SituationBean to item_situation_list, showing an image, the situation name and an
 * optional description.
 */
package com.student.artwork.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;
import com.student.artwork.bean.SituationBean;
import com.student.artwork.utils.GlideUtil;

import java.util.List;

/**
 * 情景列表 adapter
 */
public class SituationListAdapter extends BaseQuickAdapter<SituationBean, BaseViewHolder> {
    public SituationListAdapter(List<SituationBean> data) {
        super(R.layout.item_situation_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SituationBean s) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        // A non-empty pictureUrl takes priority; when it is null or empty the situationAvatar
        // field is loaded instead.
        if (!TextUtils.isEmpty(s.getPictureUrl())){
            GlideUtil.loadImage(mContext,s.getPictureUrl(), ivHead);
        }else {
            GlideUtil.loadImage(mContext,s.situationAvatar, ivHead);

        }
        tvName.setText(s.getSituationName());
        tvDesc.setText(s.getSituationDescribe());
        // An empty or null description collapses with GONE. The VISIBLE branch is needed because a
        // reused holder may still carry GONE from an earlier row.
        if (TextUtils.isEmpty(s.getSituationDescribe())) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
        }


    }
}
