package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the TUIKit GroupChatManagerKit (the IM UI kit, not served): creates a group through the IM stand-in. */
public class GroupChatManagerKit {
    /** Creates the group with its members (the logged-in user owns it); succeeds with the group id. */
    public static void createGroupChat(final GroupInfo groupInfo, final IUIKitCallBack callBack) {
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam(groupInfo.getGroupType(), groupInfo.getGroupName());
        param.setGroupId(groupInfo.getId());
        List<TIMGroupMemberInfo> members = new ArrayList<>();
        if (groupInfo.getMemberDetails() != null) {
            for (GroupMemberInfo m : groupInfo.getMemberDetails()) {
                members.add(new TIMGroupMemberInfo(m.getAccount()));
            }
        }
        param.setMembers(members);
        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError("GroupChatManagerKit", code, desc);
            }

            @Override
            public void onSuccess(String groupId) {
                groupInfo.setId(groupId);
                callBack.onSuccess(groupId);
            }
        });
    }
}
