package com.tencent.imsdk.ext.group;

/** Stand-in for the Tencent IM SDK's TIMGroupDetailInfoResult (not served): a group's details. */
public class TIMGroupDetailInfoResult extends TIMGroupBaseInfo {
    private final long memberNum;

    public TIMGroupDetailInfoResult(String groupId, String groupName, String faceUrl, long memberNum) {
        super(groupId, groupName, faceUrl);
        this.memberNum = memberNum;
    }

    public long getMemberNum() {
        return memberNum;
    }
}
