package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK's TIMElemType (not served): the kinds of message elements the stand-in has. */
public enum TIMElemType {
    Text(1), Custom(2), GroupTips(3), GroupSystem(4);

    private final int value;

    TIMElemType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
