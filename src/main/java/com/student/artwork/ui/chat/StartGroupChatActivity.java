/*
 * Lets the user pick friends from a contact list and then, depending on the "type2" intent extra,
 * creates a public group, invites the picks to an existing group, or hands them back to the
 * caller. init() builds the member list with the logged-in user at index 0 and fetches that user's
 * nickname asynchronously into groupName2. The contact list's selection callback keeps mMembers in
 * step with the checked friends. Both the title bar's right button and tv_right call
 * createGroupChat(), which reads mMembers, groupName2 and mJoinTypeIndex and uses mCreating to let
 * only one request start.
 */
package com.student.artwork.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.student.artwork.R;
import com.student.artwork.adapter.contact.ContactItemBean;
import com.student.artwork.adapter.contact.ContactListView;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.helper.interfaces.GroupChatManagerKit;
import com.student.artwork.liveroom.model.impl.base.TRTCLogger;
import com.student.artwork.utils.LogUtil;
import com.student.artwork.utils.SPUtil;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.LineControllerView;
import com.tencent.qcloud.tim.uikit.component.SelectionActivity;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StartGroupChatActivity extends BaseActivity{

    private static final String TAG = StartGroupChatActivity.class.getSimpleName();

    private TitleBarLayout mTitleBar;

    private LineControllerView mJoinType;

    private ContactListView mContactListView;

    /**
     * Index 0 always holds the logged-in user, added in init(); entries from 1 on are the selected
     * friends, so size 1 means nobody was picked.
     */
    private ArrayList<GroupMemberInfo> mMembers = new ArrayList<>();

    /**
     * Set just before a create or invite request and cleared only on error, so repeated taps send one
     * request; on success the screen finishes instead.
     */
    private boolean mCreating;

    /**
     * Set from the "type" intent extra in setGroupType(); it picks the title and whether the
     * join-type row is visible.
     */
    private int mGroupType = -1;
    /**
     * Index into mJoinTypes chosen in the picker; it starts at 1 and is both the picker's default
     * row and the join type sent with a new group.
     */
    private int mJoinTypeIndex = 1;
    private ArrayList<String> mJoinTypes = new ArrayList<>();
    private ArrayList<String> mGroupTypeValue = new ArrayList<>();
    private String groupName;
    /**
     * Holds the user's own nickname once getUsersInfo returns; groupName is rebuilt from it on
     * each create attempt, so it stays null until the callback fires.
     */
    private String groupName2;
    private String[] arr;

    @Override
    protected void loadViewLayout() {
        // Must run before init(), which looks up views from this layout with findViewById.
        setContentView(R.layout.popup_start_group_chat_activity);
        setTitle("邀请新成员");
        setRringTitle("确定");
        init();
    }

    @Override
    protected void loadData() {
        // tv_right and the title bar's right button both call createGroupChat(); mCreating keeps a
        // second tap from starting another request.
        tv_right.setOnClickListener(view -> {
            createGroupChat();
        });
    }

    private void init() {
        final GroupMemberInfo self = new GroupMemberInfo();
        self.setAccount(V2TIMManager.getInstance().getLoginUser());

        List<String> userIDList = new ArrayList<>();
        userIDList.add(V2TIMManager.getInstance().getLoginUser());
        // Asynchronous: a tap on confirm before this returns sees groupName2 as null, which
        // createGroupChat() turns into an empty name prefix.
        V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                groupName = v2TIMUserFullInfos.get(0).getNickName();
                groupName2 = v2TIMUserFullInfos.get(0).getNickName();
            }

            @Override
            public void onError(int code, String desc) {
                TRTCLogger.e(TAG, "get user info list fail, code:" + code);
            }
        });

        mMembers.add(0, self);

        mTitleBar = findViewById(R.id.group_create_title_bar);
        mTitleBar.setTitle(this.getResources().getString(R.string.sure), ITitleBarLayout.POSITION.RIGHT);
        mTitleBar.getRightTitle().setTextColor(this.getResources().getColor(R.color.title_bar_font_color));
        mTitleBar.getRightIcon().setVisibility(View.GONE);
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createGroupChat();
            }
        });
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartGroupChatActivity.this.finish();
            }
        });

        mJoinType = findViewById(R.id.group_type_join);
        mJoinType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showJoinTypePickerView();
            }
        });
        mJoinType.setCanNav(true);

        mContactListView = findViewById(R.id.group_create_member_list);
        mContactListView.loadDataSource(ContactListView.DATA_TYPE_FRIEND);
        mContactListView.setOnSelectChangeListener(new ContactListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean contact, boolean isSelected) {
                // A selection becomes a GroupMemberInfo whose signature holds the contact's
                // nickname; createGroupChat() later joins these signatures into the group name.
                if (isSelected){
                    GroupMemberInfo info = new GroupMemberInfo();
                    info.setAccount(contact.getId());
                    info.setSignature(contact.getNickname());
                    info.setIconUrl(contact.getAvatarurl());
                    mMembers.add(info);
                } else {
                    // Walks backwards so that removing an entry does not shift the entries still
                    // to be checked; every entry with the contact's id is removed.
                    for (int i=mMembers.size()-1;i>=0;i--){
                        if (mMembers.get(i).getAccount().equals(contact.getId())){
                            mMembers.remove(i);
                        }
                    }
                }
            }
        });

        // With no "type" extra the value is 0, which falls into the default case of
        // setGroupType().
        int type = getIntent().getIntExtra("type", 0);
        setGroupType(type);
    }

    public void setGroupType(int groupType) {
        mGroupType = groupType;
        // Type 2 shows the join-type row; any type other than 1 and 2 hides it; type 1 leaves its
        // visibility as the layout set it.
        switch (mGroupType) {
            case 1:
                mTitleBar.setTitle(this.getResources().getString(R.string.create_group_chat), ITitleBarLayout.POSITION.MIDDLE);
                break;
            case 2:
                mTitleBar.setTitle(this.getResources().getString(R.string.create_chat_room), ITitleBarLayout.POSITION.MIDDLE);
                mJoinType.setVisibility(View.VISIBLE);
                break;
            default:
                mTitleBar.setTitle(this.getResources().getString(R.string.create_private_group), ITitleBarLayout.POSITION.MIDDLE);
                mJoinType.setVisibility(View.GONE);
                break;
        }
    }

    private void showJoinTypePickerView() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getResources().getString(R.string.group_join_type));
        bundle.putStringArrayList("list", mJoinTypes);
        bundle.putInt("default_select_item_index", mJoinTypeIndex);
        SelectionActivity.startListSelection(this, bundle, new SelectionActivity.OnResultReturnListener() {

            @Override
            public void onReturn(Object text) {
                // The picker returns the chosen row index as an Integer, used both to show the
                // label and to remember the choice as the next default.
                mJoinType.setContent(mJoinTypes.get((Integer) text));
                mJoinTypeIndex = (Integer) text;
            }
        });
    }

    private void createGroupChat() {
        if (mCreating) {
            return;
        }
        // Refuses to go on when only the logged-in user is in mMembers, for every group type below
        // 3, including the default 0.
        if (mGroupType < 3 && mMembers.size() == 1) {
            ToastUtil.toastLongMessage(this.getResources().getString(R.string.tips_empty_group_member));
            return;
        }
        final int createType = mGroupType;
        final GroupInfo groupInfo = new GroupInfo();
        List<Integer> builder = new ArrayList<>();
        List<String> list = new ArrayList<>();
        List<String> iconUrls = new ArrayList<>();
        // Starts over from the user's nickname each call, so an earlier failed attempt does not
        // leave extra names appended.
        groupName = groupName2 != null ? groupName2 : "";
        // Starts at 1 to skip the logged-in user; each friend's nickname is joined with "、", and
        // their account ids are collected for the invite request.
        for (int i = 1; i < mMembers.size(); i++) {
            groupName = (groupName.isEmpty() ? "" : groupName + "、") + mMembers.get(i).getSignature();
            builder.add(Integer.parseInt(mMembers.get(i).getAccount()));
            list.add(mMembers.get(i).getAccount());
            iconUrls.add(mMembers.get(i).getIconUrl());
        }
        // Names longer than 10 characters keep their first 8 plus "...": a 12-character name
        // becomes 11 characters.
        if (groupName.length() > 10) {
            String substring = groupName.substring(0, 8);
            groupName = substring + "...";
        }
        int type2 = getIntent().getIntExtra("type2", 0);
        // type2 0 creates a group, 3 invites into the group whose id is in the "id" extra, 8
        // returns the selection to the caller, and any other value builds a GroupInfo from the
        // stored "groupsId".
        if (type2 == 0) { //创建群聊
            groupInfo.setChatName(groupName2);
            groupInfo.setGroupName(groupName);
            groupInfo.setMemberDetails(mMembers);
            groupInfo.setGroupType("Public");
            groupInfo.setJoinType(mJoinTypeIndex);
            mCreating = true;
            // On success the returned data is the new group's id; it opens ChatActivity on that
            // group and closes this screen.
            GroupChatManagerKit.createGroupChat(groupInfo, new IUIKitCallBack() {

                @Override
                public void onSuccess(Object data) {
                    if (type2 == 0) {
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                        chatInfo.setId(data.toString());
                        chatInfo.setChatName(groupInfo.getGroupName());
                        Intent intent = new Intent(StartGroupChatActivity.this, ChatActivity.class);
                        intent.putExtra("chatInfo", chatInfo);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        StartGroupChatActivity.this.startActivity(intent);
                        LogUtil.d(data.toString());
                        StartGroupChatActivity.this.finish();
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    mCreating = false;
                    ToastUtil.toastLongMessage("createGroupChat fail:" + errCode + "=" + errMsg);
                }
            });
        } else if (type2 == 3){
            //邀请群成员
            String groupsId = getIntent().getStringExtra("id");
            mCreating = true;
            // Sends only the selected friends' accounts, never the logged-in user at index 0.
            V2TIMManager.getGroupManager().inviteUserToGroup(groupsId, list, new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {

                @Override
                public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
                    ToastUtil.toastLongMessage("邀请成功");
                    // Posts an event with key "admin" carrying the invited account list so that
                    // other screens subscribed on EventBus can react.
                    MessageEvent event = new MessageEvent();
                    event.setMessageKey("admin");
                    event.setMessageKey2(list);
                    EventBus.getDefault().post(event);
                    finish();
                }

                @Override
                public void onError(int code, String desc) {
                    mCreating = false;
                    TUIKitLog.e(TAG, "removeGroupMembers failed, code: " + code + "|desc: " + desc);
                    ToastUtil.toastLongMessage("removeGroupMembers failed, code: " + code + "|desc: " + desc);
                }
            });
        } else if (type2 == 8) {
            Intent intent = new Intent();
            // Passes back the whole mMembers list, including the logged-in user at index 0, under
            // result code 2020.
            intent.putExtra("list", mMembers);
            setResult(2020, intent);
            finish();
        } else {
            String groupsId = SPUtil.getString("groupsId");
            groupInfo.setChatName(groupsId);
            groupInfo.setGroupName(groupsId);
            groupInfo.setMemberDetails(mMembers);
            // The id is "QJ_" followed by the current time in milliseconds, so two builds in the
            // same millisecond get the same id.
            groupInfo.setId("QJ_"+System.currentTimeMillis());
            groupInfo.setGroupType("Public");
            groupInfo.setJoinType(mJoinTypeIndex);
            mCreating = true;
        }
    }

}
