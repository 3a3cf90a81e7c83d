package com.tencent.imsdk.v2;

/** Stand-in for the Tencent IM SDK's V2TIMCallback (not served): result of an operation. */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
