package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK's TIMGroupSystemElem (not served): sent to the members when a group is dismissed. */
public class TIMGroupSystemElem extends TIMElem {
    private final byte[] userData;

    TIMGroupSystemElem(byte[] userData) {
        this.userData = userData;
    }

    public byte[] getUserData() {
        return userData;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupSystem;
    }
}
