/*
 * Reads and writes one private SharedPreferences file through the application context taken from
 * UItils. put picks the typed setter from the value's runtime class. The getters read the raw map
 * from getAll and convert whatever type was stored, rather than failing on a type mismatch.
 */
package com.student.artwork.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored settings and login state (one SharedPreferences file). */
public class SPUtil {
    private static final String FILE_NAME = "artwork_config";

    /**
     * The preferences are looked up again on each call, which needs the application instance to
     * exist.
     */
    private static SharedPreferences sp() {
        return UItils.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // Any other type, such as a Double or a String, is stored as its toString text.
            editor.putString(key, value.toString());
        }
        // apply writes in the background, but later reads in this process already see the new
        // value.
        editor.apply();
    }

    /** @return the value stored under key as text, "" when there is none */
    public static String getString(String key) {
        Object value = sp().getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static int getInt(String key, int defValue) {
        Object value = sp().getAll().get(key);
        if (value instanceof Number) {
            // A stored Long or Float is narrowed; for example, 3.9f gives 3.
            return ((Number) value).intValue();
        }
        try {
            // Stored text such as " 42 " parses to 42; any other text gives defValue.
            return value == null ? defValue : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static boolean getBoolean(String key) {
        Object value = sp().getAll().get(key);
        // A missing key gives String.valueOf(null), the text "null", which parses to false; a
        // stored string "true" reads as true.
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public static void clear() {
        sp().edit().clear().apply();
    }
}
