package com.student.artwork.utils;

import android.os.SystemClock;
import android.util.SparseArray;

/**
 * Debounce per view id: isFastClick(id) is true when the same id was clicked less than a second
 * before. clear() forgets all clicks (BaseActivity calls it on resume).
 */
public class ClickUtils {
    private static final long MIN_DELAY_TIME = 1000;
    private static final SparseArray<Long> sLastClickTimes = new SparseArray<>();

    public static synchronized boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        Long last = sLastClickTimes.get(viewId);
        sLastClickTimes.put(viewId, now);
        return last != null && now - last < MIN_DELAY_TIME;
    }

    public static synchronized void clear() {
        sLastClickTimes.clear();
    }
}
