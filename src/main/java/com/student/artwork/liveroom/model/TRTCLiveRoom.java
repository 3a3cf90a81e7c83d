/*
 * Keeps one instance per process, which signs a user into LiveRoomService and then sets that
 * user's name and avatar there. login must succeed before setSelfProfile, because the profile is
 * written under the user id that a successful login stores. Each call reports its outcome once,
 * before returning, to the optional callback: 0 for success, -1 when it is refused here.
 */
package com.student.artwork.liveroom.model;

import android.content.Context;
import android.text.TextUtils;

import com.student.artwork.liveroom.model.impl.LiveRoomService;

/**
 * The live-room component: one per process. It signs the user into the live-room service and
 * sets the user's name and avatar there. Callbacks get code 0 on success.
 */
public class TRTCLiveRoom {

    private static TRTCLiveRoom sInstance;

    /** The user signed in, or null. */
    private String mUserId;

    public interface ActionCallback {
        void onCallback(int code, String msg);
    }

    public static synchronized TRTCLiveRoom sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCLiveRoom();
        }
        return sInstance;
    }

    public void login(int sdkAppId, String userId, String userSig,
                      TRTCLiveRoomDef.TRTCLiveRoomConfig config, ActionCallback callback) {
        int code;
        String msg;
        // Empty credentials are refused here and never reach the service.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            code = -1;
            msg = "userId or userSig is empty";
        } else {
            code = LiveRoomService.getInstance().login(sdkAppId, userId, userSig);
            msg = code == 0 ? "login success" : "login failed";
        }
        // Only a successful login replaces the stored user; a failed login leaves any earlier user
        // in place.
        if (code == 0) {
            mUserId = userId;
        }
        if (callback != null) {
            callback.onCallback(code, msg);
        }
    }

    public void setSelfProfile(String userName, String avatarURL, ActionCallback callback) {
        int code;
        String msg;
        // With no successful login there is no user to write to, so the call is refused with -1.
        if (mUserId == null) {
            code = -1;
            msg = "not logged in";
        } else {
            code = LiveRoomService.getInstance().setProfile(mUserId, userName, avatarURL);
            msg = code == 0 ? "set profile success" : "set profile failed";
        }
        if (callback != null) {
            callback.onCallback(code, msg);
        }
    }
}
