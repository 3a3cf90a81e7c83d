package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK's TIMConnListener (not served); onConnected is heard after each login. */
public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
