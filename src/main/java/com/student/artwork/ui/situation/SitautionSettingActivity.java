/*
 * Settings screen for one Tencent IM group, used either as a plain group chat (intent extra "type"
 * 1 with a ChatInfo under "content") or as an organization backed by a SituationBean and the app's
 * server. initView picks the mode and fetches the group info, whose success callback then loads
 * the member list; that list sets the user's role mRole, the member and admin rows and the bottom
 * button label. Clicks toggle pinning, mute, space visibility and dynamics, open member, invite,
 * QR and edit screens, or confirm dissolving or leaving. Edit screens report back through
 * onActivityResult, where the pending edit kept in type picks the IM or server update. EventBus
 * messages trigger member reloads and server membership changes.
 */
package com.student.artwork.ui.situation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.student.artwork.R;
import com.student.artwork.adapter.GroupMeberAdpter;
import com.student.artwork.adapter.GroupMeberAdpter2;
import com.student.artwork.adapter.SitautionMemberIconAdapter;
import com.student.artwork.adapter.conversation.ConversationManagerKit;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.BaseListBean;
import com.student.artwork.bean.GroupMemberInfo;
import com.student.artwork.bean.SitautionMemberEntity;
import com.student.artwork.bean.SituationBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.QnUploadHelper;
import com.student.artwork.liveroom.model.impl.base.TXUserInfo;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.chat.ConversationActivity;
import com.student.artwork.ui.chat.StartGroupChatActivity;
import com.student.artwork.utils.FileUtil;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.ImgVideoPickerUtils;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.CommonDialog;
import com.student.x_retrofit.HttpClient;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two modes share this one layout: mType 1 is a group chat and uses mChatInfo, and any other value
 * is an organization and uses situationBean. Whichever of the two the mode does not use stays
 * null, so code that reads it only works in the matching mode.
 */
public class SitautionSettingActivity extends BaseActivity {

    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_id)
    TextView tvGroupId;
    @BindView(R.id.recycler_view_member)
    RecyclerView recyclerViewMember;
    @BindView(R.id.tv_member_number)
    TextView tvMemberNumber;
    @BindView(R.id.recycler_view_manager)
    RecyclerView recyclerViewManager;
    @BindView(R.id.tv_manager_count)
    TextView tvManagerCount;
    @BindView(R.id.ll_manager_layout)
    LinearLayout llManagerLayout;
    @BindView(R.id.ll_portion)
    LinearLayout llPortion;
    @BindView(R.id.tv_look_space)
    TextView tvLookSpace;
    @BindView(R.id.s_look_space)
    Switch sLookSpace;
    @BindView(R.id.ll_look)
    LinearLayout llLook;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_group_nikename)
    TextView tvGroupNikename;
    @BindView(R.id.ll_group_nikename)
    LinearLayout llGroupNikename;
    @BindView(R.id.ll_group_manager)
    RelativeLayout llGroupManager;
    @BindView(R.id.ll_situation_name)
    LinearLayout llSituationName;
    @BindView(R.id.tv_situation_name)
    TextView tvSituationName;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_disturb)
    TextView tvDisturb;
    @BindView(R.id.s_disturb)
    Switch sDisturb;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.s_top)
    Switch sTop;
    /**
     * Adapter for the horizontal row of all members; it is refilled by loadGroupMembers through
     * replaceAll.
     */
    private GroupMeberAdpter mGroupAdpter;
    private List<GroupMemberInfo> mGroupMembers = new ArrayList<>();
    /**
     * Role of the logged-in user in the IM group, copied from the member list. It stays 0 until a
     * list that contains the user arrives. 400 is treated as the owner role, and owner-only
     * actions check it.
     */
    private int mRole;
    @BindView(R.id.tv_describe)
    TextView tvDes;
    @BindView(R.id.rl_group_notice)
    RelativeLayout rlGroupNotice;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_group_notice)
    TextView tvGroupNotice;
    /**
     * Pending edit for the shared request code 2021: 1 is the organization name, 2 the group chat
     * name, 3 the user's group nickname and 4 the group notice. It is set just before
     * InfoModifyActivity starts and read when the result returns. It is never reset, so it holds
     * the last edit that was opened.
     */
    private int type = 0;
    private String mGroupUrl;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;
    /**
     * Filled from the IM result in getGroupInfo. Its id is what loadGroupMembers and the invite
     * and QR screens use, so it is only usable after that first fetch succeeds.
     */
    private GroupInfo mGroupInfo;
    /**
     * Latest member list passed to SitautionMemberActivity. It is cleared when a reload starts and
     * refilled only on success, so it is empty while a load is in flight.
     */
    private List<TXUserInfo> mGroupMemberInfos = new ArrayList<>();
    @BindView(R.id.ll_group_member)
    LinearLayout llGroupMember;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.cv_img)
    CircleImageView cvImg;
    @BindView(R.id.ll_img)
    LinearLayout llTitle;
    /**
     * Screen mode taken from the intent extra "type", defaulting to 0 (organization). Only the
     * value 1 selects group-chat behaviour.
     */
    private int mType;
    ChatInfo mChatInfo;
    /**
     * mGroupId is the IM group id used by pin, mute, exit and rename. s2 holds the confirmation
     * text built in deleteGroup. groupNotification caches the notice read from the group info.
     */
    private String mGroupId, s2, groupNotification;
    /**
     * Adapter for the admin row; it gets only members whose IM role is 300.
     */
    private GroupMeberAdpter2 mGroupAdpter2;

    @BindView(R.id.s_all_dynamic)
    Switch sAllDynamic;
    @BindView(R.id.tv_all_dynamic)
    TextView tvAllDynamic;
    @BindView(R.id.s_manager_dynamic)
    Switch sManagerDynamic;
    private List<SitautionMemberEntity> memberList;
    private SitautionMemberIconAdapter sitautionMemberIconAdapter;
    private SituationBean situationBean;

    /**
     * initView must run before initData, because initView reads the "bean" extra into
     * situationBean and initData fills the switches from it. The isRegistered check keeps EventBus
     * from throwing on a second registration of the same subscriber.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_sitaution_setting);
        setTitle("组织设置");
        initView();
        initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Runs on the main thread. A null key is ignored. The key "admin" carries a List of user ids
     * to add, and "admi2" carries a single user id String to remove. The casts throw
     * ClassCastException if a poster sends another payload type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        //更新UI的操作
        if (messageEvent.getMessageKey() != null) {
            // The member list is reloaded from IM at once, and the same ids are sent to the
            // server; neither step waits for the other.
            if (messageEvent.getMessageKey().equals("admin")) {
                loadGroupMembers();
                List<String> memberList = (List<String>) messageEvent.getMessageKey2();
                addUserList(memberList);
            } else if (messageEvent.getMessageKey().equals("admi2")) {
                // A blank id skips the server removal, but the member reload below still runs.
                String userId = (String) messageEvent.getMessageKey2();
                if (!TextUtils.isEmpty(userId)) {
                    // On server success, exitSitaution quits the IM group and finishes this
                    // screen with result 2020 only when the id is the logged-in user's.
                    exitSitaution(userId);
                }
                loadGroupMembers();
            }
        }
    }

    /**
     * Sends the added user ids to the server for the current organization. Integer.valueOf throws
     * NumberFormatException if the situation id is not numeric. The success body is empty because
     * the refresh is already started by onMessageEvent.
     */
    private void addUserList(List<String> memberList) {
        JSONObject params = new JSONObject();
        params.put("situationId", Integer.valueOf(situationBean.getSituationId()));
        params.put("userIdList", memberList);
        HttpClient.request(loading, Api.getApiService().addUserList(params), new MyCallBack<Void>(mContext) {
            @Override
            public void onSuccess(Void response) {

            }
        });
    }


    /**
     * Mode setup decides which rows show and where mGroupId comes from. In group-chat mode the
     * title row is shown and the organization-only rows are hidden. In organization mode the
     * notice row is hidden. Both modes read the pin state from ConversationManagerKit and then
     * start getGroupInfo.
     */
    private void initView() {
        mType = getIntent().getIntExtra("type", 0);
        mGroupInfo = new GroupInfo();
        if (mType == 1) {
            setTitle("群聊设置");
            mChatInfo = (ChatInfo) getIntent().getSerializableExtra("content");
            llTitle.setVisibility(View.VISIBLE);
            tvGroupName.setText("群聊名称");
            tvDes.setText("群聊成员");
            llAll.setVisibility(View.GONE);
            llPortion.setVisibility(View.GONE);
            llLook.setVisibility(View.GONE);
            // mGroupId is taken from the chat in this mode and from situationBean.getGroupsId() in
            // the other. Pin, mute, exit and rename all act on it.
            mGroupId = mChatInfo.getId();
            if (ConversationManagerKit.getInstance().isTopConversation(mChatInfo.getId())) {
                sTop.setChecked(true);
            }
        } else {
            llTitle.setVisibility(View.GONE);
            rlGroupNotice.setVisibility(View.GONE);
            situationBean = (SituationBean) getIntent().getSerializableExtra("bean");
            mGroupId = situationBean.getGroupsId();
            if (ConversationManagerKit.getInstance().isTopConversation(situationBean.getGroupsId())) {
                sTop.setChecked(true);
            }
            //组织的信息
            if (TextUtils.equals(situationBean.getAuthorityState(), "0") || TextUtils.equals(situationBean.getAuthorityState(), "1")) {
                llSituationName.setVisibility(View.VISIBLE);
                llManagerLayout.setVisibility(View.VISIBLE);
            } else {
                llSituationName.setVisibility(View.GONE);
                llManagerLayout.setVisibility(View.GONE);
            }
        }
        // Both rows scroll horizontally. They start empty until loadGroupMembers fills their
        // adapters.
        recyclerViewMember.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        memberList = new ArrayList<>();
        mGroupAdpter = new GroupMeberAdpter(SitautionSettingActivity.this);
        recyclerViewMember.setAdapter(mGroupAdpter);

        recyclerViewManager.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        memberList = new ArrayList<>();
        mGroupAdpter2 = new GroupMeberAdpter2(SitautionSettingActivity.this);
        recyclerViewManager.setAdapter(mGroupAdpter2);
        getGroupInfo();
    }

    /**
     * Does nothing in group-chat mode, where situationBean is null. The dynamics switch is on when
     * isReleased is "0", and the space switch is on when isPublic is "Y". The click handlers later
     * send the opposite value.
     */
    private void initData() {
        if (situationBean == null) {
            return;
        }
        tvSituationName.setText(situationBean.getSituationName());
        sAllDynamic.setChecked(TextUtils.equals(situationBean.getIsReleased(), "0"));
        sLookSpace.setChecked(TextUtils.equals(situationBean.getIsPublic(), "Y"));

    }

    @Override
    protected void loadData() {
    }

    private V2TIMGroupInfo groupInfo;

    /**
     * 获取系统数据
     */
    private void getGroupInfo() {
        // Asks for exactly one group, so only the first result is read. The id comes from the same
        // source that initView used for mGroupId.
        List<String> groupList = new ArrayList<>();
        if (mType == 1) {
            groupList.add(mChatInfo.getId());
        } else {
            groupList.add(situationBean.getGroupsId());
        }
        V2TIMManager.getGroupManager().getGroupsInfo(groupList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onError(int i, String s2) {
                // On failure a toast is shown and the member list is never loaded, so mRole stays
                // 0 and the bottom button keeps its layout text.
                ToastUtil.toastLongMessage("加载群信息 failed, code: " + i + "|desc: " + s2);
            }


            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // An empty result leaves mGroupInfo without an id, yet loadGroupMembers still runs
                // below with that id.
                if (v2TIMGroupInfoResults.size() > 0) {
                    V2TIMGroupInfoResult v2TIMGroupInfoResult = v2TIMGroupInfoResults.get(0);
                    mGroupInfo.covertTIMGroupDetailInfo(v2TIMGroupInfoResult);
                    tvName.setText(mGroupInfo.getGroupName());
                    tvSituationName.setText(mGroupInfo.getGroupName());
                    tvGroupId.setText(mGroupInfo.getId());
                    //如果是群聊，获得的id为群聊的组ID
                    groupInfo = v2TIMGroupInfoResult.getGroupInfo();
                    // This count comes from the group info and is replaced by the size of the
                    // fetched list once loadGroupMembers succeeds.
                    tvMemberNumber.setText("查看" + groupInfo.getMemberCount() + "名成员");

                    if (TextUtils.isEmpty(groupInfo.getFaceUrl())) {
                        cvImg.setImageResource(R.drawable.conversation_group);
                    } else {
                        ImageUtil.setImage(cvImg, groupInfo.getFaceUrl());
                    }
                    // Receive option 1 is the same value the mute toggle writes. Other values
                    // leave the switch in its unchecked layout state.
                    if (groupInfo.getRecvOpt() == 1) {
                        sDisturb.setChecked(true);
                    }

                    groupNotification = groupInfo.getNotification();
                    if (!TextUtils.isEmpty(groupNotification)) {
                        tvGroupNotice.setVisibility(View.VISIBLE);
                        tvGroupNotice.setText(groupNotification);
                    }

                }
                loadGroupMembers();
            }
        });
    }


    /**
     * 从SDK获取群成员列表
     */
    private void loadGroupMembers() {
        // The list is cleared before the async call, so a member-list tap during loading passes an
        // empty list.
        mGroupMemberInfos.clear();
        String userId = SPUtil.getString("userId");
        // Filter 0 and next-sequence 0 request members from the start. The next sequence in the
        // result is not followed, so only what this one call returns is shown.
        V2TIMManager.getGroupManager().getGroupMemberList(mGroupInfo.getId(), 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onError(int i, String s2) {
            }

            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<TXUserInfo> txUserInfoList = new ArrayList<TXUserInfo>();
                List<TXUserInfo> txUserInfoList2 = new ArrayList<TXUserInfo>();
                // Every member goes into the full list, and members with role 300 also go into the
                // admin list. The same TXUserInfo object is shared by both.
                for (V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo : v2TIMGroupMemberInfoResult.getMemberInfoList()) {
                    TXUserInfo txUserInfo = new TXUserInfo();
                    txUserInfo.userName = v2TIMGroupMemberFullInfo.getNickName();
                    txUserInfo.userId = v2TIMGroupMemberFullInfo.getUserID();
                    txUserInfo.remark = v2TIMGroupMemberFullInfo.getNameCard();
                    txUserInfo.avatarURL = v2TIMGroupMemberFullInfo.getFaceUrl();
                    txUserInfo.role = v2TIMGroupMemberFullInfo.getRole();
                    txUserInfoList.add(txUserInfo);
                    // 300: 管理员
                    if (v2TIMGroupMemberFullInfo.getRole() == 300) {
                        txUserInfoList2.add(txUserInfo);
                    }
                }
                if (txUserInfoList.size() > 0) {
                    // Finds the logged-in user by id. If the user is missing, or the stored userId
                    // is null, mRole keeps its old value, and neither the nickname nor the saved
                    // "role" changes. Example: members A (400) and B (300) with B logged in gives
                    // mRole 300 and the label for leaving.
                    for (TXUserInfo txUserInfo : txUserInfoList) {
                        if (!txUserInfo.userId.equals(userId)) {
                            continue;
                        }
                        //群成员中，有当前用户
                        mRole = txUserInfo.role;
                        // The group name card is preferred over the nickname for the user's own
                        // display name.
                        if (!TextUtils.isEmpty(txUserInfo.remark)) {
                            tvGroupNikename.setText(txUserInfo.remark);
                        } else {
                            tvGroupNikename.setText(txUserInfo.userName);
                        }
                        // The role is also saved in preferences under "role" for other screens to
                        // read.
                        SPUtil.put("role", mRole);
                        break;
                    }
                    mGroupMemberInfos.clear();
                    mGroupMemberInfos.addAll(txUserInfoList);
                    llGroupMember.setVisibility(View.VISIBLE);

                    recyclerViewMember.setVisibility(View.VISIBLE);
                    tvMemberNumber.setText("查看" + txUserInfoList.size() + "名成员");
                    mGroupAdpter.replaceAll(txUserInfoList);
                    // The bottom label holds the chosen action. deleteGroup and its dialog
                    // callback compare this exact text to decide between dissolving and leaving,
                    // so the strings must stay identical in all three places.
                    if (mRole == 400) {
                        if (mType == 1) {
                            tvBottom.setText("解散群聊");
                        } else {
                            tvBottom.setText("解散组织");
                        }
                    } else {
                        if (mType == 1) {
                            tvBottom.setText("退出群聊");
                        } else {
                            tvBottom.setText("退出组织");
                        }
                    }
                } else {
                    llGroupMember.setVisibility(View.GONE);
                    recyclerViewMember.setVisibility(View.GONE);
                }
                // Example: two admins give the text with count 2 and a visible row. With none,
                // INVISIBLE keeps the row's space in the layout while hiding it.
                if (txUserInfoList2.size()>0){
                    tvManagerCount.setVisibility(View.VISIBLE);
                    recyclerViewManager.setVisibility(View.VISIBLE);
                    tvManagerCount.setText("共"+txUserInfoList2.size()+"人");
                    mGroupAdpter2.replaceAll(txUserInfoList2);
                }else {
                    tvManagerCount.setVisibility(View.INVISIBLE);
                    recyclerViewManager.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Calls the server member list with page arguments 0, 1 and 500, and shows or hides the member
     * row by whether any records come back. It then shows the server's total instead of the IM
     * count.
     */
    private void getMemberCount() {
        HttpClient.request(loading, Api.getApiService().findUserLimit(0, 1, 500), new MyCallBack<BaseListBean<SitautionMemberEntity>>(mContext) {
            @Override
            public void onSuccess(BaseListBean<SitautionMemberEntity> response) {
                List<SitautionMemberEntity> records = response.getRecords();
                if (records == null || records.isEmpty()) {
                    //没有邀请好友
                    llGroupMember.setVisibility(View.GONE);
                    recyclerViewMember.setVisibility(View.GONE);
                } else {
                    llGroupMember.setVisibility(View.VISIBLE);

                    recyclerViewMember.setVisibility(View.VISIBLE);
                    tvMemberNumber.setText("查看" + response.getTotal() + "名成员");

                }

            }
        });
    }


    @OnClick({R.id.ll_group_manager, R.id.tv_top, R.id.tv_disturb, R.id.tv_bottom, R.id.ll_group_member, R.id.ll_situation_name, R.id.ll_qr_code,
            R.id.ll_invite, R.id.ll_group_nikename, R.id.rl_group_notice, R.id.ll_img, R.id.tv_all_dynamic, R.id.tv_look_space})
    public void onViewClicked(View view) {
        // Most branches either open another screen or call IM. The owner-only branches (admin
        // setup, group rename, notice and avatar) check mRole == 400 and otherwise return without
        // feedback, except the admin row, which shows a toast.
        switch (view.getId()) {
            case R.id.ll_group_manager: // 管理员
                if (mRole == 400) {
                    //群主
                    Intent intent = new Intent(SitautionSettingActivity.this, SitautionMemberActivity.class);
                    // Type 2 tells SitautionMemberActivity to open in admin-setup mode, with the
                    // current member list and group id.
                    intent.putExtra("type", 2);
                    intent.putExtra("groupMemberInfos", (Serializable) mGroupMemberInfos);
                    intent.putExtra("groupId", mGroupId);
                    startActivity(intent);
                } else {
                    UItils.showToastSafe("只有群主可设置管理员");
                }
                break;
            case R.id.tv_top:
                // Pinning flips the switch at once and does not wait for any result, unlike the
                // mute toggle below.
                if (sTop.isChecked()) {
                    ConversationManagerKit.getInstance().setConversationTop(mGroupId, false);
                    sTop.setChecked(false);
                } else {
                    sTop.setChecked(true);
                    ConversationManagerKit.getInstance().setConversationTop(mGroupId, true);
                }
                break;
            case R.id.tv_disturb:
                // The mute switch changes only in the success callback, so a failed IM call leaves
                // it showing the old state. On writes 1 and off writes 0, matching the read in
                // getGroupInfo.
                if (sDisturb.isChecked()) {
                    V2TIMManager.getGroupManager().setReceiveMessageOpt(mGroupId,
                            0, new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    sDisturb.setChecked(false);
                                }

                                @Override
                                public void onError(int code, String desc) {
                                }
                            });
                } else {
                    V2TIMManager.getGroupManager().setReceiveMessageOpt(mGroupId,
                            1, new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    sDisturb.setChecked(true);
                                }

                                @Override
                                public void onError(int code, String desc) {
                                }
                            });
                }
                break;
            case R.id.tv_bottom:
                deleteGroup();
                break;
            case R.id.ll_group_member:  // 成员列表
                Intent intent = new Intent(SitautionSettingActivity.this, SitautionMemberActivity.class);
                // The member screen gets type 1 for a group chat and 0 for an organization. This
                // is a different meaning from the 2 used for admin setup.
                if (mType == 1) {
                    intent.putExtra("type", 1);
                } else {
                    intent.putExtra("type", 0);
                }
                intent.putExtra("groupId", mGroupId);
                intent.putExtra("groupMemberInfos", (Serializable) mGroupMemberInfos);
                startActivity(intent);

                break;
            case R.id.ll_situation_name:  // 组织名称
                Intent intent1;
                intent1 = new Intent(mContext, InfoModifyActivity.class);
                // In organization mode anyone who can see the row may rename; the row's visibility
                // was already limited by the authority state in initView. In group-chat mode only
                // the owner may rename.
                if (mType == 0) {
                    intent1.putExtra("title", "组织名称");
                    type = 1;
                } else {
                    if (mRole == 400) {
                        //群主
                        intent1.putExtra("title", "群聊名称");
                        type = 2;
                    } else {
                        return;
                    }
                }

                startActivityForResult(intent1, 2021);
                break;
            case R.id.ll_qr_code:  // 群二维码
                Intent intent2 = new Intent(mContext, GroupQrCodeActivity.class);
                intent2.putExtra("groupInfo", mGroupInfo);
                intent2.putExtra("groupUrl", mGroupUrl);
                startActivity(intent2);
                break;
            case R.id.tv_look_space: //是否展示空间
                // The value sent is the opposite of the current switch, and the switch flips only
                // when upDateInfo succeeds. Example: checked sends "N" and unchecked sends "Y".
                if (sLookSpace.isChecked()) {
                    upDateInfo(3, "N");
                } else {
                    upDateInfo(3, "Y");
                }
                break;
            case R.id.tv_all_dynamic: //全局动态
                // Checked means isReleased is "0", so a checked switch sends "2" and an unchecked
                // one sends "0". The switch flips in upDateInfo's success callback.
                if (sAllDynamic.isChecked()) {
                    upDateInfo(2, "2");
                } else {
                    upDateInfo(2, "0");
                }
                break;
            case R.id.ll_invite:  // 邀请好友
                // The invite screen uses the IM group id from mGroupInfo and mode flag type2 = 3.
                Intent intent4 = new Intent(mContext, StartGroupChatActivity.class);
                intent4.putExtra("id", mGroupInfo.getId());
                intent4.putExtra("type2", 3);
                startActivity(intent4);
                break;
            case R.id.ll_group_nikename: // 群昵称
                type = 3;
                Intent intent3;
                intent3 = new Intent(mContext, InfoModifyActivity.class);
                intent3.putExtra("title", "群昵称");
                startActivityForResult(intent3, 2021);
                break;
            // The notice row is only visible in group-chat mode, and only the owner may edit it.
            case R.id.rl_group_notice: //群公告
                if (mRole != 400) {
                    return;
                }
                type = 4;
                intent3 = new Intent(mContext, InfoModifyActivity.class);
                intent3.putExtra("title", "群公告");
                startActivityForResult(intent3, 2021);
                break;
            case R.id.ll_img:  //群头像
                if (mRole != 400) {
                    return;
                }
                // The avatar row is shown only in group-chat mode, and one image may be picked.
                // onActivityResult handles a picture result under PictureConfig.CHOOSE_REQUEST.
                ImgVideoPickerUtils.openImgSelect(SitautionSettingActivity.this, 1);
                break;

            default:
                break;
        }
    }

    /**
     * The label set by loadGroupMembers picks the confirmation text here and the action in the
     * dialog callback. Organization labels go to the server methods, and group-chat labels call IM
     * directly with mChatInfo, which only group-chat mode sets.
     */
    private void deleteGroup() {
        if (mType == 1) {
            if (tvBottom.getText().toString().trim().equals("解散群聊")) {
                s2 = "确定解散群聊吗?";
            } else {
                s2 = "确定退出群聊吗?";
            }
        } else {
            if (tvBottom.getText().toString().trim().equals("解散组织")) {
                s2 = "确定解散组织吗?";
            } else {
                s2 = "确定退出组织吗?";
            }
        }
        new CommonDialog(SitautionSettingActivity.this, R.style.dialog, s2,
                (dialog, confirm) -> {
                    // Any label that is not one of the three named ones, including the group-chat
                    // leave label, falls to the final quitGroup branch.
                    if (confirm) {
                        if (tvBottom.getText().toString().trim().equals("解散组织")) {
                            deleteSitaution();
                        } else if (tvBottom.getText().toString().equals("退出组织")) {
                            exitSitaution(SPUtil.getString("userId"));
                        } else if (tvBottom.getText().toString().trim().equals("解散群聊")) {
                            TIMGroupManager.getInstance().deleteGroup(mChatInfo.getId(), new TIMCallBack() {
                                @Override
                                public void onError(int i, String s2) {
                                }

                                @Override
                                public void onSuccess() {
                                    // After dissolving or leaving, the local conversation is
                                    // removed and the conversation list is opened before this
                                    // screen finishes. IM errors are ignored and the screen stays
                                    // open.
                                    ConversationManagerKit.getInstance().deleteConversation(mChatInfo.getId(), true);
                                    Intent intent = new Intent(SitautionSettingActivity.this, ConversationActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                            });

                        } else {
                            TIMGroupManager.getInstance().quitGroup(mChatInfo.getId(), new TIMCallBack() {
                                @Override
                                public void onError(int i, String s2) {
                                }

                                @Override
                                public void onSuccess() {
                                    ConversationManagerKit.getInstance().deleteConversation(mChatInfo.getId(), true);
                                    Intent intent = new Intent(SitautionSettingActivity.this, ConversationActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    }
                    // The dialog closes whether the user confirmed or cancelled.
                    dialog.dismiss();
                }).show();

    }

    /**
     * The server removal runs first. Only after it succeeds, and only when userId is the logged-in
     * user, is the IM group quit. setResult and finish then run immediately and do not wait for the
     * IM callback, so the caller always sees 2020 once the server accepts the user's own exit.
     */
    private void exitSitaution(String userId) {
        JSONObject params = new JSONObject();
        params.put("situationId", Integer.valueOf(situationBean.getSituationId()));
        List<String> userIdList = new ArrayList<>();
        userIdList.add(userId);
        params.put("userIdList", userIdList);
        // The one-element id list is the same request shape addUserList uses for adding.
        HttpClient.request(loading, Api.getApiService().deleteUser(params), new MyCallBack<String>(mContext) {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.equals(userId, SPUtil.getString("userId"))) {
                    return;
                }
                TIMGroupManager.getInstance().quitGroup(mGroupId, new TIMCallBack() { //quitGroup退出群组// deleteGroup 解散群
                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
                setResult(2020);
                finish();
            }
        });
    }

    /**
     * The server deletion runs first; the IM group is dissolved only after it succeeds. That
     * dissolve is not awaited: result 2020 and finish run at once, so a failed IM dissolve is not
     * reported.
     */
    private void deleteSitaution() {
        Map<String, String> params = new HashMap<>();
        HttpClient.request(loading, Api.getApiService().deleteSituation(situationBean.getSituationId()), new MyCallBack<String>(mContext) {

            @Override
            public void onSuccess(String response) {
                TIMGroupManager.getInstance().deleteGroup(mGroupId, new TIMCallBack() { // quitGroup退出群组// deleteGroup 解散群
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                setResult(2020);
                finish();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker or editor, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: //头像选择

                    // Only the first picked item is used, and its compressed path serves both the
                    // preview and the upload. The preview is set before the upload, so it stays
                    // even if the upload fails.
                    List<LocalMedia> mImgResultList = PictureSelector.obtainMultipleResult(data);
                    String mPath = mImgResultList.get(0).getCompressPath();
                    Bitmap mBitmap = FileUtil.getSmallBitmap(mPath);
                    cvImg.setImageBitmap(mBitmap);
                    if (!TextUtils.isEmpty(mPath)) {
                        //qn上传
                        QnUploadHelper.uploadPic(this, mPath, new QnUploadHelper.UploadCallBack() {
                            @Override
                            public void success(String key, ArrayList<String> urllist) {
                                // 上传图片成功
                                // 腾讯云，更新头像
                                TIMGroupManager.ModifyGroupInfoParam param = new TIMGroupManager.ModifyGroupInfoParam(mChatInfo.getId());
                                param.setFaceUrl(key);
                                TIMGroupManager.getInstance().modifyGroupInfo(param, new TIMCallBack() {
                                    @Override
                                    public void onError(int i, String s2) {

                                    }

                                    @Override
                                    public void onSuccess() {
                                        // The server update runs only after the IM change
                                        // succeeds. upDateInfo returns at once when situationBean
                                        // is null.
                                        upDateInfo(4, mPath);
                                    }
                                });
                            }

                            @Override
                            public void fail(String key, ResponseInfo info) {
                                Log.i("key", key + info.error);
                                UItils.showToastSafe("图片上传失败，请重试");
                            }
                        });
                    }
                    break;
                // Every InfoModifyActivity edit shares request code 2021. The field type says
                // which edit it was, and the edited text comes back in the extra "str".
                case 2021:
                    if (data != null) {
                        // An organization rename with empty text is dropped. Otherwise it goes to
                        // the server and to the IM group name, and the two calls run on their own.
                        if (type == 1) { // 组织名称
                            if (TextUtils.isEmpty(data.getStringExtra("str"))) {
                                return;
                            }
                            upDateInfo(1, data.getStringExtra("str"));
                            upDateGroupInfo(data.getStringExtra("str"));
                        } else if (type == 2) { // 群名称
                            String name2 = data.getStringExtra("str");
                            upDateGroupInfo(name2);
                        } else if (type == 3) { // 群昵称
                            String name3 = data.getStringExtra("str");
                            // The name card is set for the currently logged-in IM user in this
                            // group. The label changes only on success, and errors are shown as a
                            // toast.
                            TIMGroupManager.ModifyMemberInfoParam param = new TIMGroupManager.ModifyMemberInfoParam(mGroupInfo.getId(),
                                    TIMManager.getInstance().getLoginUser());
                            param.setNameCard(name3);
                            TIMGroupManager.getInstance().modifyMemberInfo(param, new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) {
                                    ToastUtil.toastLongMessage("modifyMyGroupNickname fail: " + i + "=" + s);
                                }

                                @Override
                                public void onSuccess() {
                                    tvGroupNikename.setText(name3);

                                }
                            });
                        } else { //  群公告
                            String name4 = data.getStringExtra("str");
                            // The notice is written to the chat's group with mChatInfo. The label
                            // is revealed and updated only after IM confirms.
                            TIMGroupManager.ModifyGroupInfoParam param = new TIMGroupManager.ModifyGroupInfoParam(mChatInfo.getId());
                            param.setNotification(name4);
                            TIMGroupManager.getInstance().modifyGroupInfo(param, new TIMCallBack() {
                                @Override
                                public void onError(int i, String s2) {
                                }

                                @Override
                                public void onSuccess() {
                                    tvGroupNotice.setVisibility(View.VISIBLE);
                                    tvGroupNotice.setText(name4);
                                }
                            });
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Renames the IM group given by mGroupId. On success both name labels change and a "msgList"
     * event is posted so that other subscribers can refresh their lists. Errors are ignored and
     * the labels keep the old name.
     */
    private void upDateGroupInfo(String name) {
        TIMGroupManager.ModifyGroupInfoParam param = new TIMGroupManager.ModifyGroupInfoParam(mGroupId);
        param.setGroupName(name);
        TIMGroupManager.getInstance().modifyGroupInfo(param, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess() {
                tvSituationName.setText(name);
                tvName.setText(name);
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setMessageKey("msgList");
                EventBus.getDefault().post(messageEvent);
            }
        });
    }

    /**
     * mode selects the field: 1 is the name, 2 is isReleased, 3 is isPublic and 4 is pictureUrl.
     * Every mode also resends the current name from tvSituationName. This does nothing for group
     * chats, where situationBean is null. A non-numeric situation id throws NumberFormatException.
     */
    private void upDateInfo(int mode, String str) {
        if (situationBean == null) {
            return;
        }
        // The situation id is sent as an Integer, as in addUserList and exitSitaution.
        JSONObject params = new JSONObject();
        params.put("situationId", Integer.valueOf(situationBean.getSituationId()));
        switch (mode) {
            case 1:
                //组织名称
                params.put("situationName", str);
                break;
            case 2:
                params.put("situationName", tvSituationName.getText().toString());
                params.put("isReleased", str);
                break;
            case 3:
                params.put("situationName", tvSituationName.getText().toString());
                params.put("isPublic", str);
                break;
            case 4:
                params.put("situationName", tvSituationName.getText().toString());
                params.put("pictureUrl", str);
                break;
        }
        // The request is enqueued directly on the API call, not through HttpClient.request with
        // loading as the other server calls are.
        Api.getApiService().updateSituation(params).enqueue(new MyCallBack<SituationBean>(mContext) {
            @Override
            public void onSuccess(SituationBean response) {
                // On success mode 1 shows the new name, and modes 2 and 3 flip their switch to
                // match the value just sent. Example: an unchecked space switch sent "Y" and now
                // becomes checked. Mode 4 changes no view, because the avatar preview was already
                // set.
                switch (mode) {
                    case 1:
                        tvSituationName.setText(str);
                        break;
                    case 2:
                        if (sAllDynamic.isChecked()) {
                            sAllDynamic.setChecked(false);
                        } else {
                            sAllDynamic.setChecked(true);
                        }
                        break;
                    case 3:
                        if (sLookSpace.isChecked()) {
                            sLookSpace.setChecked(false);
                        } else {
                            sLookSpace.setChecked(true);
                        }
                        break;

                }
            }
        });
    }
}
