/*
 * Writes the live-room component's errors to the Android log at error level, under the tag it is
 * given.
 */
package com.student.artwork.liveroom.model.impl.base;

import android.util.Log;

/**
 * The live-room component's log.
 */
public class TRTCLogger {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
