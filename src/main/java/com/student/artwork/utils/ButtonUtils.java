package com.student.artwork.utils;

import android.os.SystemClock;

/**
 * isFastDoubleClick is true for a click that comes less than a second after the previous one.
 */
public class ButtonUtils {
    private static final long DIFF = 1000;
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < DIFF;
        lastClickTime = now;
        return fast;
    }
}
