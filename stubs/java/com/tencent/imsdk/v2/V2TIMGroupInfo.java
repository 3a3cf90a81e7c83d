package com.tencent.imsdk.v2;

/** Stand-in for the Tencent IM SDK's V2TIMGroupInfo (not served): a group's details as the logged-in user sees them. */
public class V2TIMGroupInfo {
    private final String groupID, groupType, groupName, faceUrl, notification, owner;
    private final int memberCount, recvOpt;

    V2TIMGroupInfo(String groupID, String groupType, String groupName, String faceUrl, String notification,
                   String owner, int memberCount, int recvOpt) {
        this.groupID = groupID;
        this.groupType = groupType;
        this.groupName = groupName;
        this.faceUrl = faceUrl;
        this.notification = notification;
        this.owner = owner;
        this.memberCount = memberCount;
        this.recvOpt = recvOpt;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getNotification() {
        return notification;
    }

    public String getOwner() {
        return owner;
    }

    public int getMemberCount() {
        return memberCount;
    }

    /** The logged-in user's receive option for the group (0 when not a member). */
    public int getRecvOpt() {
        return recvOpt;
    }
}
