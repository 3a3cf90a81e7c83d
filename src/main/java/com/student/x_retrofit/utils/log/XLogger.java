/*
 * Prints to logcat under one tag, only in debug builds; null messages, including d(null), are
 * dropped.
 */
package com.student.x_retrofit.utils.log;

import android.util.Log;

import com.student.x_retrofit.BuildConfig;

/** The network layer's log, written while the build is a debug one. */
public class XLogger {
    private static final String TAG = "XLogger";

    public static void d(Object message) {
        print(LogType.D, message == null ? null : String.valueOf(message));
    }

    public static void json(String message) {
        print(LogType.JSON, message);
    }

    private static void print(LogType type, String message) {
        if (!BuildConfig.DEBUG || message == null) {
            return;
        }
        // JSON goes out at DEBUG priority; other types use their intValue as the priority.
        Log.println(type == LogType.JSON ? Log.DEBUG : type.intValue(), TAG, message);
    }
}
