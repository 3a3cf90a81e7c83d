package com.tencent.imsdk.friendship;

import com.tencent.imsdk.TIMUserProfile;

/** Stand-in for the Tencent IM SDK's TIMFriend (not served): a friend with the remark given to them. */
public class TIMFriend {
    private final String identifier;
    private final String remark;
    private final TIMUserProfile profile;

    public TIMFriend(String identifier, String remark, TIMUserProfile profile) {
        this.identifier = identifier;
        this.remark = remark;
        this.profile = profile;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getRemark() {
        return remark;
    }

    public TIMUserProfile getTimUserProfile() {
        return profile;
    }
}
