package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK's TIMGroupSystemElem (not served): sent to the members when a group is dismissed. */
public class TIMGroupSystemElem extends TIMElem {
    private final String groupId;
    private final String opUser;
    private final byte[] userData;

    TIMGroupSystemElem(String groupId, String opUser, byte[] userData) {
        this.groupId = groupId;
        this.opUser = opUser;
        this.userData = userData;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getOpUser() {
        return opUser;
    }

    public byte[] getUserData() {
        return userData;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupSystem;
    }
}
