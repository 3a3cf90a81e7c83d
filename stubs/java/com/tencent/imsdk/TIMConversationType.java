package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK's TIMConversationType (not served). */
public enum TIMConversationType {
    C2C, Group
}
