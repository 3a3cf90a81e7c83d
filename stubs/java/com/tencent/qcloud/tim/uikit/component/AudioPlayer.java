package com.tencent.qcloud.tim.uikit.component;

/**
 * Stand-in for the TUIKit AudioPlayer (the IM UI kit, not served). The chat stand-in has no voice
 * messages, so nothing ever plays and stopping has nothing to stop.
 */
public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void stopPlay() {
    }
}
