/*
 * Calendar-based helpers: each call reads the clock afresh, and a formatter is created per call,
 * so no SimpleDateFormat is shared between threads.
 */
package com.zenredor.commonlibrary.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time values in the device's time zone, except getCurrentHourInChina.
 */
public class DateUtils {

    /**
     * Indexed by DAY_OF_WEEK - 1, so Sunday (1) maps to index 0.
     */
    private static final String[] WEEKDAY_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private DateUtils() {
    }

    public static int getCurrentHourInChina() {
        // Uses the fixed Asia/Shanghai zone, so the hour does not depend on the device time zone.
        return Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai")).get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 1 for Sunday through 7 for Saturday.
     */
    public static int getDayOfWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The date the given number of days from today, as "MM-dd".
     */
    public static String getDateStringAfterDays(int days) {
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(daysFromToday(days).getTime());
    }

    /**
     * The weekday name ("周一") of the date the given number of days from today.
     */
    public static String getWeekdayNameAfterDays(int days) {
        // With days 0 on a Monday, DAY_OF_WEEK is 2, which gives index 1, "周一".
        return WEEKDAY_NAMES[daysFromToday(days).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * A remaining time as "mm:ss", or "HH:mm:ss" from one hour up.
     */
    public static String formatDuration(long millis) {
        // Negative input counts as zero. For example, 3725000 ms is 3725 s, which is 1 h, 2 min
        // and 5 s, giving "01:02:05"; 65000 ms gives "01:05".
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    private static Calendar daysFromToday(int days) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over month and year boundaries, so adding 3 to the last day
        // of a month lands in the next month; negative days go back.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar;
    }
}
