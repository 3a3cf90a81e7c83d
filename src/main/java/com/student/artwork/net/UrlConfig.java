/*
 * Picks the base URL once, when the class loads: the test address in debug builds and the
 * production address otherwise.
 */
package com.student.artwork.net;

import com.student.artwork.BuildConfig;

public class UrlConfig {
    private static String TEST_URL = "http://203.0.113.10:8001/";
    private static String PRO_URL = "http://203.0.113.10:8888/app/";

    public static String BASE_URL;
    static {
        if (!BuildConfig.DEBUG) {
            BASE_URL = PRO_URL;
        } else {
            BASE_URL =TEST_URL;
        }
    }
}
