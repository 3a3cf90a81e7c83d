package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK's TIMGroupEventListener (not served): hears the group tips of the logged-in user's groups. */
public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
