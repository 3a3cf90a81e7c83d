package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK's TIMUserStatusListener (not served); see IMCloud.kickOffline. */
public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
