/*
 * Shows a grouped member list: type 0 rows are group headers holding a String, and type 1 rows
 * hold a FansEntity with avatar, nickname and a follow button. The button is hidden on the
 * signed-in user's own row, found by comparing the stored "userId" with the member's id. Its text
 * and style follow the member's focusType. Button taps reach the host through the base adapter's
 * child-click listener.
 */
package com.student.artwork.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fancy.androidutils.recyclerviewhelper.base.BaseMultiItemQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;
import com.student.artwork.bean.FansEntity;
import com.student.artwork.bean.MultipleSitautionMemberEntity;
import com.student.artwork.utils.GlideUtil;
import com.student.artwork.utils.SPUtil;

import java.util.List;

public class SitautionFansAdapter extends BaseMultiItemQuickAdapter<MultipleSitautionMemberEntity, BaseViewHolder> {

    public SitautionFansAdapter(List data) {
        super(data);
        // Each item's type must match its payload, since convert casts getT() to String for type 0
        // and to FansEntity for type 1.
        addItemType(0, R.layout.item_sitaution_member_head);
        addItemType(1, R.layout.item_sitaution_member_content);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleSitautionMemberEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                //分组标题
                String t = (String) item.getT();
                TextView tv = helper.getView(R.id.text_view);
                tv.setText(t);
                break;
            case 1:
                FansEntity memberEntity = (FansEntity) item.getT();
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvIdentity = helper.getView(R.id.tv_identity);
                ImageView ivHeadImg = helper.getView(R.id.iv_head_img);
                TextView tvAdd = helper.getView(R.id.tv_add);

                TextView tvMe = helper.getView(R.id.tv_me);
                // The "me" label and identity are hidden on every row, and the button is shown
                // first so a reused row starts visible before the check below.
                tvMe.setVisibility(View.GONE);
                tvAdd.setVisibility(View.VISIBLE);

                tvIdentity.setVisibility(View.GONE);
                helper.addOnClickListener(R.id.tv_add);

                // TextUtils.equals is null-safe and treats two nulls as equal, so a missing stored
                // id and a missing member id also hide the button.
                if (TextUtils.equals(SPUtil.getString("userId"), memberEntity.getUserId())) {
                    tvAdd.setVisibility(View.GONE);
                } else {
                    tvAdd.setVisibility(View.VISIBLE);
                }

                // focusType "0" shows the gray "已关注" style; any other value, including null, shows
                // the blue "+关注" button.
                if (TextUtils.equals(memberEntity.getFocusType(), "0")) {
                    tvAdd.setText("已关注");
                    tvAdd.setBackgroundResource(R.drawable.shape_light_gray_15);
                    tvAdd.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_black));
                } else {
                    tvAdd.setText("+关注");
                    tvAdd.setBackgroundResource(R.drawable.shape_blue_bg2);
                    tvAdd.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
                // Avatar and nickname are set on every bind, so reused rows never keep another
                // member's data.
                GlideUtil.loadImage(mContext, memberEntity.getUserAvatar(), ivHeadImg);
                tvName.setText(memberEntity.getUserNickName());
                break;
        }
    }

    public interface OnBtnClickListener {
        void onBtnClick(int position, int index);
    }
}
