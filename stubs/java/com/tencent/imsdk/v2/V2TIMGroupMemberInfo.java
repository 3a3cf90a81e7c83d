package com.tencent.imsdk.v2;

/** Stand-in for the Tencent IM SDK's V2TIMGroupMemberInfo (not served): a group member and the role values. */
public class V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200;
    public static final int V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300;
    public static final int V2TIM_GROUP_MEMBER_ROLE_OWNER = 400;

    /**
     * This stub keeps no friend remark, unlike the SDK class, which also offers getFriendRemark.
     */
    private final String userID;
    private final String nickName;
    private final String nameCard;
    private final String faceUrl;

    V2TIMGroupMemberInfo(String userID, String nickName, String nameCard, String faceUrl) {
        this.userID = userID;
        this.nickName = nickName;
        this.nameCard = nameCard;
        this.faceUrl = faceUrl;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
