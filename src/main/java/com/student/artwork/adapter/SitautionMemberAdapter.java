/*
 * Binds a two-type member list: type 0 rows show a header string and type 1 rows show a TXUserInfo
 * member with avatar, name, role badge and action controls. Each entity carries its payload in
 * getT(), which is cast by view type, so entities must pair type 0 with a String and type 1 with a
 * TXUserInfo. Which controls a member row shows depends on the member's IM group role, the global
 * Constants.TYPE and Constants.TYPE2 values, and the viewer's role and id read from SPUtil. Every
 * click goes to the single OnBtnClickListener.
 */
package com.student.artwork.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fancy.androidutils.recyclerviewhelper.base.BaseMultiItemQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;
import com.student.artwork.bean.MultipleSitautionMemberEntity;
import com.student.artwork.constants.Constants;
import com.student.artwork.liveroom.model.impl.base.TXUserInfo;
import com.student.artwork.ui.situation.SitautionFansActivity;
import com.student.artwork.utils.GlideUtil;
import com.student.artwork.utils.SPUtil;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import java.util.List;

/**
 * 成员adapter
 */
public class SitautionMemberAdapter extends BaseMultiItemQuickAdapter<MultipleSitautionMemberEntity, BaseViewHolder> {


    /**
     * View type 0 maps to the header layout and 1 to the member layout; the item type each entity
     * reports must be one of these two.
     */
    public SitautionMemberAdapter(List data) {
        super(data);

        addItemType(0, R.layout.item_sitaution_member_head);
        addItemType(1, R.layout.item_sitaution_member_content);
    }


    private SitautionFansActivity activity;
    /**
     * Called for both the remove text and the selectable row, with the member, that row's check
     * ImageView and the layout position read when the click happens.
     */
    public interface OnBtnClickListener {
        void onBtnClick(TXUserInfo user, ImageView imageView, int position);
    }

    /**
     * Each click handler checks this for null, so clicks made before setOnBtnClickListener are
     * dropped.
     */
    private OnBtnClickListener callBackListener;

    public void setOnBtnClickListener(OnBtnClickListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleSitautionMemberEntity item) {
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 0:
                String title = (String) item.getT();
                TextView textView = helper.getView(R.id.text_view);
                textView.setText(title);
                break;
            case 1:
                TXUserInfo memberEntity = (TXUserInfo) item.getT();
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvIdentity = helper.getView(R.id.tv_identity);
                ImageView ivHeadImg = helper.getView(R.id.iv_head_img);
                ImageView ivCheck = helper.getView(R.id.iv_check);
                TextView tvAdd = helper.getView(R.id.tv_add);
                TextView tvMe = helper.getView(R.id.tv_me);
                LinearLayout llCheck = helper.getView(R.id.ll);
                // For the owner, the badge text depends only on Constants.TYPE: 1 gives "群主" and
                // any other value gives "头领". Remove and check are hidden and the row click is
                // cleared, so an owner row can be neither selected nor removed.
                if (memberEntity.role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                    if (Constants.TYPE == 1) {
                        tvIdentity.setText("群主");
                    } else {
                        tvIdentity.setText("头领");
                    }
                    tvIdentity.setVisibility(View.VISIBLE);
                    tvAdd.setVisibility(View.GONE);
                    ivCheck.setVisibility(View.GONE);
                    llCheck.setOnClickListener(null);
                } else if (memberEntity.role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                    // For an admin, the remove text and its click are set only when Constants.TYPE
                    // is 2.
                    tvIdentity.setText("管理员");
                    tvIdentity.setVisibility(View.VISIBLE);
                    if (Constants.TYPE == 2) {
                        tvAdd.setVisibility(View.VISIBLE);
                        tvAdd.setText("移除");
                        tvAdd.setOnClickListener(view -> {
                            if (callBackListener != null) {
                                // getLayoutPosition is read inside the lambda, so the position
                                // reflects the row's place at click time, not at bind time.
                                callBackListener.onBtnClick(memberEntity, ivCheck, helper.getLayoutPosition());
                            }
                        });
                    }
                } else {
                    tvIdentity.setVisibility(View.GONE);
                    // Only when Constants.TYPE2 is 3 does the whole ll row become a selectable
                    // target with a visible check icon.
                    if (Constants.TYPE2 == 3) {
                        ivCheck.setVisibility(View.VISIBLE);
                        llCheck.setOnClickListener(view -> {
                            if (callBackListener != null) {
                                callBackListener.onBtnClick(memberEntity, ivCheck, helper.getLayoutPosition());
                            }
                        });
                    }
                    if (Constants.TYPE != 2) {
                        // The viewer's role comes from SPUtil under "role", with 0 when nothing is
                        // stored; remove appears only if that value equals the owner or admin role
                        // constant.
                        int role = SPUtil.getInt("role", 0);
                        if (role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER || role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                            tvAdd.setVisibility(View.VISIBLE);
                            tvAdd.setText("移除");
                            tvAdd.setOnClickListener(view -> {
                                if (callBackListener != null) {
                                    callBackListener.onBtnClick(memberEntity, ivCheck, helper.getLayoutPosition());
                                }
                            });
                        } else {
                            tvAdd.setVisibility(View.GONE);
                        }
                    }
                }

                // The "我" tag appears when the member's userId equals the userId stored in SPUtil.
                String userId = SPUtil.getString("userId");
                if (memberEntity.userId.equals(userId)) {
                    tvMe.setVisibility(View.VISIBLE);
                    tvMe.setText("我");
                } else {
                    tvMe.setVisibility(View.GONE);
                }


                // Avatar and name are bound last, for every member row whatever its role.
                GlideUtil.loadImage(mContext, memberEntity.avatarURL, ivHeadImg);
                tvName.setText(memberEntity.userName);
                break;
        }

    }
}
