/*
 * Carries one event through EventBus in four slots that senders fill and receivers read back: a
 * key string, an untyped object, an int and a value string.
 */
package com.student.artwork.event;

/**
 * EventBus message: messageKey names what happened; the other fields carry its values.
 */
public class MessageEvent {

    private String messageKey;
    /**
     * Typed as Object, so a receiver must cast it to whatever type its sender stored.
     */
    private Object messageKey2;
    /**
     * An int, so a value that was never set reads as 0.
     */
    private int messageKey3;
    private String messageValue;

    public String getMessageKey() {
        return messageKey;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public Object getMessageKey2() {
        return messageKey2;
    }

    public void setMessageKey2(Object messageKey2) {
        this.messageKey2 = messageKey2;
    }

    public int getMessageKey3() {
        return messageKey3;
    }

    public void setMessageKey3(int messageKey3) {
        this.messageKey3 = messageKey3;
    }

    public String getMessageValue() {
        return messageValue;
    }

    public void setMessageValue(String messageValue) {
        this.messageValue = messageValue;
    }
}
