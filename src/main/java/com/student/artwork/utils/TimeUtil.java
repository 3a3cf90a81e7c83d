/*
 * Formats the current time from two shared static formatters: a compact 15-digit stamp with a
 * two-digit year down to milliseconds, and a log-style "MM-dd HH:mm:ss.SSS" string.
 */
package com.student.artwork.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    private static final SimpleDateFormat sFormat = new SimpleDateFormat("yyMMddHHmmssSSS");
    private static final SimpleDateFormat sLogFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");

    public static String getNowTimeStr()
    {
        return sFormat.format(new Date());
    }

    public static String getLogStr()
    {
        return sLogFormat.format(new Date());
    }
}
