/*
 * Static helpers for the screens: toasts from any thread, starting an activity, regex input
 * checks, network state, date formatting and parsing, comma-list splitting, de-duplication and
 * base64 image decoding. Helpers without an activity argument use BaseApplication.getInstance() as
 * their context, so they work only once the application object exists.
 */
package com.student.artwork.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.student.artwork.base.BaseApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/** Small helpers of the screens: toasts from any thread, starting screens, phone/password rules, times. */
public class UItils {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    public static void showToastSafe(final String text) {
        // On the main thread the toast is shown at once; from any other thread it is posted to the
        // application's main-thread handler, since a toast needs a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            BaseApplication.getInstance().getMainThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void startActivity(Class<?> cls) {
        Intent intent = new Intent(getContext(), cls);
        // NEW_TASK is needed because the application context, not an activity, starts the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    public static DisplayMetrics getDeviceDensity(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        // Any 11-digit string whose first digit is 1 matches; 10 or 12 digits, or another first
        // digit, fail.
        return phone != null && phone.matches("1\\d{10}");
    }

    /** A password of 6 to 16 characters holding both letters and digits, and nothing else. */
    public static boolean isLetterDigit(String text) {
        // The two lookaheads require at least one digit and one letter: "abc123" passes, "abcdef"
        // fails for lack of a digit, and "abc12" fails for being too short.
        return text != null && text.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,16}$");
    }

    public static boolean isNetWorkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No manager or no active network counts as disconnected.
        return info != null && info.isConnected();
    }

    /** now, "yyyy-MM-dd HH:mm:ss" */
    public static String getDayTime() {
        // A new SimpleDateFormat is made on each call, because the class is not thread-safe.
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date());
    }

    /** today, "yyyy-MM-dd" */
    public static String getDayTime2() {
        return getTime2(new Date());
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public static String getTime(Date date) {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(date);
    }

    /** "yyyy-MM-dd" */
    public static String getTime2(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** A server time "yyyy-MM-dd HH:mm:ss" shown to the minute; other text is shown as it is. */
    public static String setTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            // Seconds are dropped in the output; text that doesn't start with the full pattern,
            // such as a bare date, throws ParseException and comes back unchanged.
            Date date = new SimpleDateFormat(TIME, Locale.CHINA).parse(time);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /** "a,b,c" -> [a, b, c] */
    public static List<String> setList(String text) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            // Items are trimmed and blank ones dropped, so " a, ,b " gives [a, b].
            for (String item : Arrays.asList(text.split(","))) {
                if (!TextUtils.isEmpty(item.trim())) {
                    list.add(item.trim());
                }
            }
        }
        return list;
    }

    /** the items in their first order, each once */
    public static List<String> removeDuplicate(List<String> list) {
        // LinkedHashSet keeps each item at its first position; list must not be null.
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    /** A picture sent as base64 text (with or without a "data:image/...;base64," prefix). */
    public static Bitmap base64ToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        // Everything up to the first comma is dropped, which removes a data-URI prefix.
        String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        // BitmapFactory returns null when the bytes are not a decodable image; text that is not
        // valid base64 makes Base64.decode throw.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
