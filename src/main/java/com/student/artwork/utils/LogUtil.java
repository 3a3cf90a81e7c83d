/*
 * Routes the app's debug and info logs to orhanobut Logger through one adapter that logs only in
 * debug builds. init clears earlier adapters, so it should run before d or i are used.
 */
package com.student.artwork.utils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.student.artwork.BuildConfig;

/** The app's log (orhanobut Logger), written while the build is a debug one. */
public class LogUtil {

    public static void init() {
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return BuildConfig.DEBUG;
            }
        });
    }

    public static void d(String message) {
        // String.valueOf turns a null message into the text "null" instead of passing null to
        // Logger.
        Logger.d(String.valueOf(message));
    }

    public static void i(String message) {
        Logger.i(String.valueOf(message));
    }
}
