package com.tencent.imsdk;

import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's TIMConversation (not served): one user's conversation with a
 * peer user (C2C) or a group, read from and sent into the store.
 */
public class TIMConversation {
    private final String owner;
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public long getUnreadMessageNum() {
        synchronized (IMCloud.class) {
            IMCloud.Conv c = IMCloud.conv(owner, type, peer, false);
            return c == null ? 0 : c.unread;
        }
    }

    /** The latest message, or null. */
    public TIMMessage getLastMsg() {
        synchronized (IMCloud.class) {
            IMCloud.Conv c = IMCloud.conv(owner, type, peer, false);
            return c == null || c.msgs.isEmpty() ? null : c.msgs.get(c.msgs.size() - 1);
        }
    }

    public void sendMessage(final TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        IMCloud.call(() -> {
            IMCloud.check(owner != null && owner.equals(IMCloud.me()), IMCloud.ERR_NOT_LOGGED_IN, "conversation of a logged-out user");
            return IMCloud.send(owner, type, peer, msg);
        }, cb);
    }

    /** Up to {@code count} messages older than {@code lastMsg} (the latest when null), newest first. */
    public void getMessage(final int count, final TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        IMCloud.call(() -> IMCloud.history(owner, type, peer, count, lastMsg), cb);
    }

    /** Marks every message of the conversation read. */
    public void setReadMessage(TIMMessage lastMsg, TIMCallBack cb) {
        IMCloud.call(() -> {
            IMCloud.Conv c = IMCloud.conv(owner, type, peer, false);
            if (c != null) {
                c.unread = 0;
            }
            return null;
        }, IMCloud.of(cb));
    }
}
