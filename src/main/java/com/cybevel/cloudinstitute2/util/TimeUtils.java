package com.cybevel.cloudinstitute2.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the server writes them ("yyyy-MM-dd HH:mm:ss", in the device's time zone) and
 * durations as the screens show them.
 */
public class TimeUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    private static Date parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String value = text.trim();
        for (String pattern : new String[]{DATE_TIME, "yyyy-MM-dd HH:mm", DATE, "EEE MMM dd HH:mm:ss zzz yyyy"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, pattern.startsWith("EEE") ? Locale.US : Locale.getDefault());
                format.setLenient(false);
                return format.parse(value);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * Epoch milliseconds of a server date, 0 when it cannot be read.
     */
    public static long toTimestamp(String date) {
        Date d = parse(date);
        return d == null ? 0 : d.getTime();
    }

    /**
     * Milliseconds from start to end (negative when end is earlier); 0 when either cannot be read.
     */
    public static long diffMillis(String end, String start) {
        Date e = parse(end);
        Date s = parse(start);
        if (e == null || s == null) {
            return 0;
        }
        return e.getTime() - s.getTime();
    }

    public static long getTimeDiff(String end, String start) {
        return diffMillis(end, start);
    }

    public static long getTimeDifference(String end, String start) {
        return diffMillis(end, start);
    }

    public static long getIntervalMillis(String end, String start) {
        return diffMillis(end, start);
    }

    /**
     * "HH:mm:ss", or "mm:ss" under an hour; negative values show as 00:00.
     */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * "HH:mm:ss" of the time left.
     */
    public static String formatCountDown(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static String formatCountdown(long millis) {
        return formatCountDown(millis);
    }

    /**
     * Whole minutes, e.g. "90分钟".
     */
    public static String formatMillis(long millis) {
        return Math.max(0, millis / 60000) + "分钟";
    }

    /**
     * The time used, given in seconds, as formatDuration shows it.
     */
    public static String toRelativeTimeShort(int seconds) {
        return formatDuration(seconds * 1000L);
    }

    /**
     * A server date as "yyyy.MM.dd"; text that is no date comes back as it is.
     */
    public static String formatTime(String date) {
        Date d = parse(date);
        return d == null ? date : new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(d);
    }

    /**
     * Today as "yyyy-MM-dd", the form isToday reads.
     */
    public static String getToday() {
        return new SimpleDateFormat(DATE, Locale.getDefault()).format(new Date());
    }

    public static boolean isToday(String date) {
        Date d = parse(date);
        return d != null && getToday().equals(new SimpleDateFormat(DATE, Locale.getDefault()).format(d));
    }

    /**
     * Whether date (any form parse reads, including Date.toString()) lies in this calendar week.
     */
    public static boolean isCurrentWeek(String date) {
        Date d = parse(date);
        if (d == null) {
            return false;
        }
        Calendar then = Calendar.getInstance();
        then.setTime(d);
        Calendar now = Calendar.getInstance();
        then.set(Calendar.DAY_OF_WEEK, then.getFirstDayOfWeek());
        now.set(Calendar.DAY_OF_WEEK, now.getFirstDayOfWeek());
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Whether the device's time zone is China's (UTC+8), the zone of the server's dates.
     */
    public static boolean isDefaultTimeZoneGmt8() {
        return TimeZone.getDefault().getRawOffset() == TimeZone.getTimeZone("GMT+08").getRawOffset();
    }

    /**
     * The instant that reads in from as date reads in to (a from time parsed in to); null stays null.
     */
    public static Date convertTimeZone(Date date, TimeZone from, TimeZone to) {
        if (date == null) {
            return null;
        }
        long time = date.getTime();
        return new Date(time - from.getOffset(time) + to.getOffset(time));
    }

    /**
     * The elapsed time of a running exam (CountDownView counts it up in milliseconds), as
     * formatCountDown shows it.
     */
    public static String numberToChinese(int millis) {
        return formatCountDown(millis);
    }
}
