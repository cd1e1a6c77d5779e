package com.cybevel.yidian.nav;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for counters and share cards.
 */
public class DateUtils {

    /**
     * Declares ParseException as the countdown callers expect, so they can share one catch.
     */
    public static String formatTime(long millis, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The time cut to what pattern keeps (e.g. whole seconds for "yyyy-MM-dd HH:mm:ss").
     */
    public static Date normalizeTime(long millis, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.parse(format.format(new Date(millis)));
    }

    /**
     * Same calendar day; false when either is null.
     */
    public static boolean isSameDay(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The month's English name, e.g. "July".
     */
    public static String getMonthName(Date date) {
        return new SimpleDateFormat("MMMM", Locale.ENGLISH).format(date);
    }
}
