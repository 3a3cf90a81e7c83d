package com.tencent.imsdk;

import java.util.List;

/** Stand-in for the Tencent IM SDK's TIMRefreshListener (not served); heard after each login with the user's conversations. */
public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
