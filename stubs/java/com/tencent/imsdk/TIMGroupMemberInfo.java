package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK's TIMGroupMemberInfo (not served): a group member (or one to add at creation). */
public class TIMGroupMemberInfo {
    private final String user;

    public TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }
}
