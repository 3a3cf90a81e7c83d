package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's TIMMessage (not served): a message of elements. The store
 * stamps sender, conversation, sequence and time when it is sent.
 */
public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    String sender;
    TIMConversationType type;
    String peer; // receiver (C2C) or group id
    long seq;
    private long time;

    void stamp(String sender, TIMConversationType type, String peer, long seq) {
        this.sender = sender;
        this.type = type;
        this.peer = peer;
        this.seq = seq;
        this.time = System.currentTimeMillis() / 1000;
    }

    public int addElement(TIMElem elem) {
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(IMCloud.loginUser());
    }

    /** Seconds since the epoch; 0 before it is sent. */
    public long timestamp() {
        return time;
    }

    public String getMsgId() {
        return "msg-" + seq;
    }

    /** The logged-in user's conversation that holds this message. */
    public TIMConversation getConversation() {
        String me = IMCloud.loginUser();
        boolean mine = type == TIMConversationType.Group || sender == null || sender.equals(me);
        return new TIMConversation(me, type, mine ? peer : sender);
    }

    /** Deletes the message from the logged-in user's conversations. */
    public boolean remove() {
        synchronized (IMCloud.class) {
            IMCloud.removeMessage(IMCloud.loginUser(), this);
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("TIMMessage{").append(getMsgId()).append(", from ").append(sender).append(" to ").append(peer);
        for (TIMElem e : elems) {
            b.append(", ").append(e instanceof TIMTextElem ? ((TIMTextElem) e).getText() : e.getType().toString());
        }
        return b.append('}').toString();
    }
}
