/*
 * Holds the state of one displayed gift: its id and picture, the sender, a count, two combo
 * counters, a send time and a start flag. There are only getters and setters, so any update to the
 * combo or count must be made by the caller.
 */
package com.student.artwork.bean;

/**
 * A gift shown by GiftFrameLayout2: who sent what, how many, and its combo state.
 */
public class GiftModel {

    private String giftId;
    private String giftPic;
    private String sendUserId;
    /**
     * giftCount, hitCombo and jumpCombo are independent ints that all default to 0. Nothing here
     * keeps any relation between them or guards against overflow.
     */
    private int giftCount;
    private int hitCombo;
    private int jumpCombo;
    /**
     * A long that defaults to 0. No clock is read here; the caller supplies the value.
     */
    private long sendGiftTime;
    /**
     * Defaults to false until set.
     */
    private boolean currentStart;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getHitCombo() {
        return hitCombo;
    }

    public void setHitCombo(int hitCombo) {
        this.hitCombo = hitCombo;
    }

    public int getJumpCombo() {
        return jumpCombo;
    }

    public void setJumpCombo(int jumpCombo) {
        this.jumpCombo = jumpCombo;
    }

    public long getSendGiftTime() {
        return sendGiftTime;
    }

    public void setSendGiftTime(long sendGiftTime) {
        this.sendGiftTime = sendGiftTime;
    }

    public boolean isCurrentStart() {
        return currentStart;
    }

    public void setCurrentStart(boolean currentStart) {
        this.currentStart = currentStart;
    }
}
