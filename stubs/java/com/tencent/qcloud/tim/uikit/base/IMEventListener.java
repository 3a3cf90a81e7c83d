package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

/** Stand-in for the TUIKit IMEventListener (the IM UI kit, not served): added with TUIKit.addIMEventListener. */
public abstract class IMEventListener {
    /** The logged-in user signed in on another device and is offline here. */
    public void onForceOffline() {
    }

    /** Messages that reached the logged-in user. */
    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
