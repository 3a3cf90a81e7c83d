package com.student.artwork.liveroom.ui.common.utils;

import java.util.Locale;

/**
 * Helpers of the live screens.
 */
public class TCUtils {

    /**
     * A length in seconds as "mm:ss", or "h:mm:ss" from one hour on: 95 gives "01:35", 3725 gives
     * "1:02:05".
     */
    public static String formattedTime2(long second) {
        long h = second / 3600;
        long m = second % 3600 / 60;
        long s = second % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }
}
