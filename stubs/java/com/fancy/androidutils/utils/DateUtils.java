// Stand-in for fancy androidutils' DateUtils (com.fancy.androidutils.utils), which no registry
// serves: formatting and parsing dates with SimpleDateFormat patterns.
package com.fancy.androidutils.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatDateTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDateTime(long millis, String pattern) {
        return formatDateTime(new Date(millis), pattern);
    }

    public static String getCurrentDate(String pattern) {
        return formatDateTime(new Date(), pattern);
    }

    /** The date (and time, when the text has one) at the start of text, or null. */
    public static Calendar parseCalendar(String text) {
        Calendar calendar = parseCalendar(text, "yyyy-MM-dd HH:mm:ss");
        return calendar != null ? calendar : parseCalendar(text, "yyyy-MM-dd");
    }

    /** The date that text holds in the given pattern, or null when it holds none. */
    public static Calendar parseCalendar(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(pattern, Locale.getDefault()).parse(text));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }
}
