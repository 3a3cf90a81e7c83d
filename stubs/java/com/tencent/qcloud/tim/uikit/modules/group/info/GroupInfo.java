package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the TUIKit GroupInfo (the IM UI kit, not served): a group to create, or one read from the IM stand-in. */
public class GroupInfo extends ChatInfo {
    private String groupName;
    private String groupType;
    private boolean owner;
    private int joinType;
    private List<GroupMemberInfo> memberDetails = new ArrayList<>();

    public GroupInfo() {
        setType(V2TIMConversation.V2TIM_GROUP);
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    /** Kept with the group; the stand-in's groups let anyone join. */
    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public List<GroupMemberInfo> getMemberDetails() {
        return memberDetails;
    }

    public void setMemberDetails(List<GroupMemberInfo> memberDetails) {
        this.memberDetails = memberDetails;
    }

    /** Whether the logged-in user owns the group (known once read with covertTIMGroupDetailInfo). */
    public boolean isOwner() {
        return owner;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public GroupInfo covertTIMGroupDetailInfo(V2TIMGroupInfoResult result) {
        V2TIMGroupInfo info = result.getGroupInfo();
        setId(info.getGroupID());
        setChatName(info.getGroupName());
        groupName = info.getGroupName();
        groupType = info.getGroupType();
        owner = info.getOwner() != null && info.getOwner().equals(TIMManager.getInstance().getLoginUser());
        return this;
    }
}
