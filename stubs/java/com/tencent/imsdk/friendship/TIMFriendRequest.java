package com.tencent.imsdk.friendship;

/** Stand-in for the Tencent IM SDK's TIMFriendRequest (not served): whom to add as a friend. */
public class TIMFriendRequest {
    private final String identifier;
    private String addSource = "";

    public TIMFriendRequest(String identifier) {
        this.identifier = identifier;
    }

    public void setAddSource(String addSource) {
        this.addSource = addSource;
    }

    public String getIdentifier() {
        return identifier;
    }
}
