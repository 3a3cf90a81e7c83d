package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK's TIMValueCallBack (not served): result of an operation with a value. */
public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
