package com.tencent.imsdk.v2;

/** Stand-in for the Tencent IM SDK's V2TIMGroupMemberFullInfo (not served): a group member with the role. */
public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    private final int role;

    V2TIMGroupMemberFullInfo(String userID, String nickName, String nameCard, String faceUrl, int role) {
        super(userID, nickName, nameCard, faceUrl);
        this.role = role;
    }

    public int getRole() {
        return role;
    }
}
