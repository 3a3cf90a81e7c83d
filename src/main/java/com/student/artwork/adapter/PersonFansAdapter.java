/*
 * Binds each follower or followed-user entry to an item_person_person row, with the avatar loaded
 * through GlideUtil, the nickname, and an action label on tv_add. isSelf and type are fixed at
 * construction. When isSelf is false the label is hidden. Otherwise the label is shown, its clicks
 * go to the adapter's item-child click listener, and its text is chosen from type and the entry's
 * isEqual value.
 */
package com.student.artwork.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;
import com.student.artwork.bean.PersonFansEntity;
import com.student.artwork.utils.GlideUtil;

import java.util.List;

public class PersonFansAdapter extends BaseQuickAdapter<PersonFansEntity, BaseViewHolder> {

    /**
     * When false, convert hides tv_add and registers no click on it, so the row has no action.
     */
    private final boolean isSelf;
    /**
     * Only compared with 1; any other value selects the "+关注" wording for entries whose isEqual is
     * "0".
     */
    private final int type;

    public PersonFansAdapter(List<PersonFansEntity> data, boolean isSelf, int type) {
        super(R.layout.item_person_person, data);
        this.isSelf = isSelf;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonFansEntity item) {

        ImageView ivHeadImg = helper.getView(R.id.iv_head_img);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvAdd = helper.getView(R.id.tv_add);

        GlideUtil.loadImage(mContext, item.getAvatar(), ivHeadImg);
        tvName.setText(item.getNickName());

        if (!isSelf) {
            tvAdd.setVisibility(View.GONE);
        } else {
            tvAdd.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.tv_add);
            // All four branches below apply the same background and text color, and only the text
            // differs. With type 1, isEqual "0" gives "已关注" and anything else gives "互相关注". With
            // any other type, "0" gives "+关注" and anything else gives "互相关注".
            if (type == 1) {
                // TextUtils.equals returns false for a null isEqual, so a missing value falls to
                // the else branch and shows "互相关注".
                if (TextUtils.equals(item.getIsEqual(), "0")) {
                    tvAdd.setText("已关注");
                    tvAdd.setBackgroundResource(R.drawable.shape_light_gray_15);
                    tvAdd.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_black));
                } else {
                    tvAdd.setText("互相关注");
                    tvAdd.setBackgroundResource(R.drawable.shape_light_gray_15);
                    tvAdd.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_black));
                }
            } else {
                if (TextUtils.equals(item.getIsEqual(), "0")) {
                    tvAdd.setText("+关注");
                    tvAdd.setBackgroundResource(R.drawable.shape_light_gray_15);
                    tvAdd.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_black));
                } else {
                    tvAdd.setText("互相关注");
                    tvAdd.setBackgroundResource(R.drawable.shape_light_gray_15);
                    tvAdd.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_black));
                }
            }
        }
    }
}
