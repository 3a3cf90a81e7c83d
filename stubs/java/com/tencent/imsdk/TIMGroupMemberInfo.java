package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK's TIMGroupMemberInfo (not served): a group member (or one to add at creation). */
public class TIMGroupMemberInfo {
    private final String user;
    private int role = IMCloud.MEMBER;
    private String nameCard = "";

    public TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    TIMGroupMemberInfo(String user, int role, String nameCard) {
        this(user);
        this.role = role;
        this.nameCard = nameCard;
    }

    public String getUser() {
        return user;
    }

    /** 400 owner, 300 admin, 200 member. */
    public int getRole() {
        return role;
    }

    public String getNameCard() {
        return nameCard;
    }
}
