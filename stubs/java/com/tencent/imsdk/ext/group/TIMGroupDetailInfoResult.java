package com.tencent.imsdk.ext.group;

/** Stand-in for the Tencent IM SDK's TIMGroupDetailInfoResult (not served): a group's details. */
public class TIMGroupDetailInfoResult extends TIMGroupBaseInfo {
    private final long memberNum;
    private final String groupOwner;

    public TIMGroupDetailInfoResult(String groupId, String groupName, String faceUrl, long memberNum, String groupOwner) {
        super(groupId, groupName, faceUrl);
        this.memberNum = memberNum;
        this.groupOwner = groupOwner;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public long getMemberNum() {
        return memberNum;
    }
}
