package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK's TIMGroupTipsElemMemberInfo (not served): a member changed by a group tip. */
public class TIMGroupTipsElemMemberInfo {
    private final String identifier;

    TIMGroupTipsElemMemberInfo(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    /** Members are never muted in the stand-in. */
    public long getShutupTime() {
        return 0;
    }
}
