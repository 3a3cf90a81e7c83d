package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.IMCloud;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Tencent's TUIKit entry point (the IM UI kit, not served): hands login and logout on
 * to the IM stand-in (TIMManager over IMCloud) and tells the added IMEventListeners of
 * force-offline and of new messages.
 */
public class TUIKit {
    private static final String MODULE = "TUIKit";
    private static final List<IMEventListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static Context sAppContext;

    static {
        IMCloud.addStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                for (IMEventListener l : LISTENERS) {
                    l.onForceOffline();
                }
            }

            @Override
            public void onUserSigExpired() {
            }
        });
        TIMManager.getInstance().addMessageListener(msgs -> {
            for (IMEventListener l : LISTENERS) {
                l.onNewMessages(msgs);
            }
            return false;
        });
    }

    /**
     * The sdkAppID and configs are ignored in this stub, which only keeps the application context;
     * the real TUIKit.init uses the sdkAppID to initialise the IM SDK.
     */
    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext();
    }

    /** The application context given to init, or null before it. */
    public static Context getAppContext() {
        return sAppContext;
    }

    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        TIMManager.getInstance().login(userid, usersig, callBack(callback));
    }

    public static void logout(final IUIKitCallBack callback) {
        TIMManager.getInstance().logout(callBack(callback));
    }

    /** Logs out and forgets the added listeners. */
    public static void unInit() {
        TIMManager.getInstance().logout(null);
        LISTENERS.clear();
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        LISTENERS.remove(listener);
    }

    private static TIMCallBack callBack(final IUIKitCallBack callback) {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(MODULE, code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        };
    }
}
