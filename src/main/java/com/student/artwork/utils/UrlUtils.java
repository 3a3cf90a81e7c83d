package com.student.artwork.utils;

/**
 * Reads query parameters out of a link.
 */
public class UrlUtils {

    /** The value of name in url's query, or null. For example ("a?userId=7&x=1", "userId") gives "7". */
    public static String getUrl(String url, String name) {
        if (url == null || name == null) {
            return null;
        }
        int start = url.indexOf('?');
        String query = start >= 0 ? url.substring(start + 1) : url;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return null;
    }
}
