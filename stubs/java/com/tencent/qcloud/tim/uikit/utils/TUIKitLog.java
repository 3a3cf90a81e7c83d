package com.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

/** Stand-in for the TUIKit TUIKitLog (the IM UI kit, not served): writes to the Android log. */
public class TUIKitLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
