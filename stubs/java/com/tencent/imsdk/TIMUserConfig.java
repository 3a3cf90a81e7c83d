package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK's TIMUserConfig (not served): the app's listeners, set with TIMManager.setUserConfig. */
public class TIMUserConfig {
    /**
     * Only these four listeners are held; the SDK class also takes others, such as a friendship
     * listener set with setFriendshipListener.
     */
    private TIMUserStatusListener userStatusListener;
    private TIMConnListener connectionListener;
    private TIMGroupEventListener groupEventListener;
    private TIMRefreshListener refreshListener;
    private boolean readReceipt;

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener l) {
        userStatusListener = l;
        return this;
    }

    public TIMUserConfig setConnectionListener(TIMConnListener l) {
        connectionListener = l;
        return this;
    }

    public TIMUserConfig setGroupEventListener(TIMGroupEventListener l) {
        groupEventListener = l;
        return this;
    }

    public TIMUserConfig setRefreshListener(TIMRefreshListener l) {
        refreshListener = l;
        return this;
    }

    /** Kept; the stand-in has no read receipts to send. */
    public TIMUserConfig enableReadReceipt(boolean enable) {
        readReceipt = enable;
        return this;
    }

    TIMUserStatusListener getUserStatusListener() {
        return userStatusListener;
    }

    TIMConnListener getConnectionListener() {
        return connectionListener;
    }

    TIMGroupEventListener getGroupEventListener() {
        return groupEventListener;
    }

    TIMRefreshListener getRefreshListener() {
        return refreshListener;
    }
}
