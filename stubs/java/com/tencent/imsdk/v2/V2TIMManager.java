package com.tencent.imsdk.v2;

import android.content.Context;

import com.tencent.imsdk.IMCloud;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Tencent IM SDK's V2TIMManager (not served): the V2 entry point over IMCloud. */
public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    /** The IM "cloud" is in the process: the listener hears connecting and connected at once. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, final V2TIMSDKListener listener) {
        // The context, sdkAppID and config are ignored here, whereas the SDK uses the sdkAppID to
        // choose the app it connects to. This stub also always returns true.
        if (listener != null) {
            IMCloud.post(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    /** As TIMManager.login: the signature must be present. */
    public void login(final String userID, final String userSig, V2TIMCallback cb) {
        IMCloud.call(() -> IMCloud.login(userID, userSig), of(cb));
    }

    public String getLoginUser() {
        return IMCloud.loginUser();
    }

    public void getUsersInfo(final List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> cb) {
        IMCloud.call(() -> {
            List<V2TIMUserFullInfo> out = new ArrayList<>();
            for (TIMUserProfile p : IMCloud.profiles(userIDList)) {
                // Only the nickname is filled in here; the SDK's user info also carries the user
                // id and face URL.
                out.add(new V2TIMUserFullInfo(p.getNickName()));
            }
            return out;
        }, of(cb));
    }

    /** Joins at once; 10013 when already a member. The message is not kept. */
    public void joinGroup(final String groupID, String message, V2TIMCallback cb) {
        IMCloud.call(() -> IMCloud.join(groupID), of(cb));
    }

    static <T> TIMValueCallBack<T> of(final V2TIMValueCallback<T> cb) {
        return cb == null ? null : new TIMValueCallBack<T>() {
            @Override
            public void onError(int code, String desc) {
                cb.onError(code, desc);
            }

            @Override
            public void onSuccess(T t) {
                cb.onSuccess(t);
            }
        };
    }

    static TIMValueCallBack<Object> of(final V2TIMCallback cb) {
        return cb == null ? null : new TIMValueCallBack<Object>() {
            @Override
            public void onError(int code, String desc) {
                cb.onError(code, desc);
            }

            @Override
            public void onSuccess(Object o) {
                cb.onSuccess();
            }
        };
    }
}
