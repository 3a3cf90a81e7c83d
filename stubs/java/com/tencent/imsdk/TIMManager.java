package com.tencent.imsdk;

import java.util.List;

/** Stand-in for the Tencent IM SDK's TIMManager (not served): login, listeners and conversations over IMCloud. */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Logs in (logging out whoever was logged in in this process); the signature must be present. */
    public void login(final String identifier, final String userSig, TIMCallBack cb) {
        IMCloud.call(() -> IMCloud.login(identifier, userSig), IMCloud.of(cb));
    }

    public void logout(TIMCallBack cb) {
        IMCloud.call(IMCloud::logout, IMCloud.of(cb));
    }

    /** The logged-in user's id, or null. */
    public String getLoginUser() {
        return IMCloud.loginUser();
    }

    public void setUserConfig(TIMUserConfig config) {
        IMCloud.userConfig = config;
    }

    public void addMessageListener(TIMMessageListener listener) {
        IMCloud.MESSAGE_LISTENERS.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        IMCloud.MESSAGE_LISTENERS.remove(listener);
    }

    /** The logged-in user's conversations, latest first. */
    public List<TIMConversation> getConversationList() {
        synchronized (IMCloud.class) {
            return IMCloud.conversations();
        }
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(IMCloud.loginUser(), type, peer);
    }

    /** Deletes the logged-in user's conversation with its messages; false if there was none. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        synchronized (IMCloud.class) {
            String me = IMCloud.loginUser();
            IMCloud.Conv c = IMCloud.conv(me, type, peer, false);
            return c != null && IMCloud.user(me).convs.values().remove(c);
        }
    }
}
