package com.tencent.qcloud.tim.uikit.base;

/** Stand-in for the TUIKit IUIKitCallBack (the IM UI kit, not served): result of a kit operation. */
public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
