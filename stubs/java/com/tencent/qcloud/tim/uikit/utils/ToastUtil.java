package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tencent.imsdk.IMCloud;
import com.tencent.qcloud.tim.uikit.TUIKit;

/** Stand-in for the TUIKit ToastUtil (the IM UI kit, not served): toasts on the main thread with TUIKit's context (logged before TUIKit.init). */
public class ToastUtil {
    public static void toastLongMessage(String message) {
        toast(message, Toast.LENGTH_LONG);
    }

    public static void toastShortMessage(String message) {
        toast(message, Toast.LENGTH_SHORT);
    }

    private static void toast(final String message, final int duration) {
        final Context context = TUIKit.getAppContext();
        if (context == null) {
            Log.i("ToastUtil", message);
            return;
        }
        IMCloud.post(() -> Toast.makeText(context, message, duration).show());
    }
}
