/*
 * Lists the members of an IM group, sorted and grouped by initial letter, and lets the user remove
 * a member or, in admin mode, demote an admin. The intent supplies the mode type, the groupId and
 * the member list. loadViewLayout reads the mode and registers for EventBus, initView builds the
 * adapter and its button handler, and loadData sorts the members and fills mData with header rows
 * (type 0) and member rows (type 1). Removals go through the Tencent IM group manager and are
 * announced with an EventBus message keyed "admi2". An incoming "admin" message closes this
 * screen.
 */
package com.student.artwork.ui.situation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.student.artwork.R;
import com.student.artwork.adapter.SitautionMemberAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.MultipleSitautionMemberEntity;
import com.student.artwork.constants.Constants;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.liveroom.model.impl.base.TXUserInfo;
import com.student.artwork.utils.LetterComparator;
import com.student.artwork.utils.PinYinUtils;
import com.student.artwork.utils.UItils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 组织成员
 */
public class SitautionMemberActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SitautionMemberAdapter sitautionMemberAdapter;
    private List<MultipleSitautionMemberEntity> mData;
    private int mType;//0组织成员  1群组成员  2设置管理员
    /**
     * Scratch field that setFirstLetters overwrites for each name in turn, so only the last
     * member's pinyin remains in it.
     */
    private String quanPin;
    private List<TXUserInfo> groupMemberInfos;
    /**
     * In mode 2, loadData collects owners and admins here. In the other modes, ordinary members go
     * into managerList2.
     */
    private List<TXUserInfo> managerList = new ArrayList<>();
    private List<TXUserInfo> managerList2 = new ArrayList<>();
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_sitaution_member);

        mType = getIntent().getIntExtra("type", 0);
        // The mode is copied into the shared static Constants.TYPE and Constants.TYPE2 is reset to
        // 0, so any code reading those fields sees this screen's mode.
        Constants.TYPE = mType ;
        Constants.TYPE2 = 0;
        if (mType == 1) {
            setTitle("群组成员");
        }else if(mType == 0){
            setTitle("组织成员");
        }else {
            setTitle("设置管理员");
            setRringTitle("添加");
        }
        // The isRegistered check stops a second registration on the same instance from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        // The right title button is wired in every mode but is only labelled in mode 2. It opens
        // SitautionMemberActivity2 with the same member list and groupId.
        tv_right.setOnClickListener(view -> {
            startActivity(new Intent(this, SitautionMemberActivity2.class)
                    .putExtra("groupMemberInfos",(Serializable) groupMemberInfos)
                    .putExtra("groupId",getIntent().getStringExtra("groupId")));
        });

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessageKey() != null) {
            // An "admin" message from another screen closes this one. The "admi2" messages posted
            // here do not match it.
            if (messageEvent.getMessageKey().equals("admin")) {
                finish();
            }
        }
    }
    private void initView() {
        String groudId = getIntent().getStringExtra("groupId");
        // This extra must be present, because loadData sorts and iterates the list without a null
        // check.
        groupMemberInfos = (List<TXUserInfo>) getIntent().getSerializableExtra("groupMemberInfos");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mData = new ArrayList<>();
        sitautionMemberAdapter = new SitautionMemberAdapter(mData);
        sitautionMemberAdapter.setEmptyView(R.layout.view_custom_empty, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(sitautionMemberAdapter);
        sitautionMemberAdapter.setOnBtnClickListener(new SitautionMemberAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClick(TXUserInfo txUserInfo, ImageView view, int pos) {
                // In mode 2 the button demotes an owner or admin to an ordinary member. In the
                // other modes it kicks the member out of the group.
                if (mType == 2) {
                    V2TIMManager.getGroupManager().setGroupMemberRole(groudId,txUserInfo.userId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER, new V2TIMCallback() {
                        @Override
                        public void onError(int code, String desc) {
                            ToastUtil.toastLongMessage("取消管理员失败 failed, code: " + code + "|desc: " + desc);
                        }

                        @Override
                        public void onSuccess() {
                            UItils.showToastSafe("移除管理员成功");
                            // Only the adapter row at the clicked position is removed, and
                            // groupMemberInfos still holds the member.
                            sitautionMemberAdapter.remove(pos);
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setMessageKey("admi2");
                            EventBus.getDefault().post(messageEvent);
                        }
                    });
                } else {
                    List<String> memberList = new ArrayList<>();
                    memberList.add(txUserInfo.userId);
                    V2TIMManager.getGroupManager().kickGroupMember(groudId,memberList,"", new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
                                @Override
                                public void onError(int code, String desc) {
                                    ToastUtil.toastLongMessage("移除成员失败 failed, code: " + code + "|desc: " + desc);

                                }

                                @Override
                                public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
                                    UItils.showToastSafe("移除成员成功");
                                    sitautionMemberAdapter.remove(pos);
                                    MessageEvent messageEvent = new MessageEvent();
                                    // Unlike the demote path, the kick message also carries the
                                    // removed userId and the groupId.
                                    messageEvent.setMessageKey2(txUserInfo.userId);
                                    messageEvent.setMessageValue(groudId);
                                    messageEvent.setMessageKey("admi2");
                                    EventBus.getDefault().post(messageEvent);
                                }
                            }
                    );

                }

            }
        });
    }


    @Override
    protected void loadData() {
        // Initials are set before the sort. The header grouping later depends on members with the
        // same initial sitting next to each other after it.
        setFirstLetters(groupMemberInfos);
        Collections.sort(groupMemberInfos, new LetterComparator());

        if (mType == 2) {
            // Clearing the field lists first keeps a repeated load from counting members twice.
            managerList.clear();
            managerList2.clear();
            for (TXUserInfo txUserInfo : groupMemberInfos) {
                if (txUserInfo.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN||txUserInfo.role ==V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                    managerList.add(txUserInfo);
                }
            }
            // The header goes to index 0, each owner is inserted at index 1 right below it, and
            // admins are appended. Members in the order admin A, owner O, admin B end up as
            // header, O, A, B. Mode 2 lists no ordinary members.
            if (!managerList.isEmpty()) {
                if (mType == 1) {
                    mData.add(0, new MultipleSitautionMemberEntity(0, "群主，管理员"));
                } else {
                    mData.add(0, new MultipleSitautionMemberEntity(0, "头领，管理员"));
                }
                for (TXUserInfo entity : managerList) {
                    if (entity.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                        mData.add(1, new MultipleSitautionMemberEntity(1, entity));
                    } else {
                        mData.add(new MultipleSitautionMemberEntity(1, entity));
                    }
                }
            }
        } else {
            // This local list shadows the field, so in modes 0 and 1 the managerList field stays
            // empty.
            List<TXUserInfo> managerList = new ArrayList<>();
            managerList2.clear();
            for (TXUserInfo txUserInfo : groupMemberInfos) {
                if (txUserInfo.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN||txUserInfo.role ==V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                    managerList.add(txUserInfo);
                } else {
                    managerList2.add(txUserInfo);
                }
            }
            if (!managerList.isEmpty()) {
                // Mode 1 and mode 0 use different header labels for the owner and admin section.
                if (mType == 1) {
                    mData.add(0, new MultipleSitautionMemberEntity(0, "群主，管理员"));
                } else {
                    mData.add(0, new MultipleSitautionMemberEntity(0, "头领，管理员"));
                }
                for (TXUserInfo entity : managerList) {
                    if (entity.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                        mData.add(1, new MultipleSitautionMemberEntity(1, entity));
                    } else {
                        mData.add(new MultipleSitautionMemberEntity(1, entity));
                    }
                }
            }
            String fl = "";
            for (TXUserInfo groupMemberInfo : groupMemberInfos) {
                // Owners and admins already appear in the top section, so the letter grouping
                // covers ordinary members only. A header is added each time the initial changes.
                if (groupMemberInfo.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN||groupMemberInfo.role ==V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                    continue;
                }
                if (!TextUtils.equals(groupMemberInfo.getFirstlatter(), fl)) {
                    mData.add(new MultipleSitautionMemberEntity(0, groupMemberInfo.getFirstlatter()));
                    mData.add(new MultipleSitautionMemberEntity(1, groupMemberInfo));
                } else {
                    mData.add(new MultipleSitautionMemberEntity(1, groupMemberInfo));
                }
                fl = groupMemberInfo.getFirstlatter();
            }
            // Refreshes the list once, after both sections have been added.
            sitautionMemberAdapter.notifyDataSetChanged();

            Map<String, Object> params = new HashMap<>();
            params.put("situationId", 27);
            params.put("current", 1);
            params.put("size", 500);
        }
    }

    private void setFirstLetters(List<TXUserInfo> datalist) {
        for (int i = 0; i < datalist.size(); i++) {
            TXUserInfo o = datalist.get(i);
            String name_cn = o.userName;
            // A missing userName falls back to the pinyin of a fixed name, so such members still
            // get an initial.
            if(!TextUtils.isEmpty(name_cn))
            quanPin = PinYinUtils.getPingYin(name_cn);
            else {
                quanPin = PinYinUtils.getPingYin("guangjie");
            }
            // Keeps only the first pinyin character, uppercased, as the member's section letter.
            // getPingYin must return a non-empty string.
            String firstLetter = String.valueOf(quanPin.toUpperCase().charAt(0)).toUpperCase();
            // 设置姓名首字母，用于区分和索引

            o.setFirstlatter(firstLetter);
        }
    }
}
