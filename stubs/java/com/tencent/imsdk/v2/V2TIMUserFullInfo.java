package com.tencent.imsdk.v2;

/** Stand-in for the Tencent IM SDK's V2TIMUserFullInfo (not served): a copy of a user's profile. */
public class V2TIMUserFullInfo {
    private final String nickName;

    V2TIMUserFullInfo(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
