package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK's TIMCallBack (not served): result of an operation. */
public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
