/*
 * A single shared instance keeps the app context and the handler that was in place when init ran,
 * both in static fields. On an uncaught exception it logs the trace, writes it to a timestamped
 * file under files/crash, then passes the exception on to the kept handler, if there is one.
 */
package com.student.artwork.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes an uncaught exception's stack trace to the app's files ("crash" folder), then hands it on
 * to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();
    private static Context sContext;
    private static Thread.UncaughtExceptionHandler sDefaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        sContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A CrashHandler found in place is not kept, so the crash path never hands an exception
        // back to itself; in that case sDefaultHandler keeps its earlier value.
        if (!(current instanceof CrashHandler)) {
            sDefaultHandler = current;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        // Before init there is no context, so no file is written.
        if (sContext != null) {
            File dir = new File(sContext.getFilesDir(), "crash");
            // Names go down to the second, so two crashes in the same second share a file and the
            // later one overwrites it.
            String name = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".log";
            // If the folder is missing and can't be made, no file is written, but the exception is
            // still passed on.
            if (dir.isDirectory() || dir.mkdirs()) {
                try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, name)))) {
                    ex.printStackTrace(writer);
                } catch (Exception e) {
                    Log.e(TAG, "can't write the crash log", e);
                }
            }
        }
        // With no earlier handler, nothing further happens here.
        if (sDefaultHandler != null) {
            sDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
