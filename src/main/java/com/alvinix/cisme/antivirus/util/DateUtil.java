package com.alvinix.cisme.antivirus.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers. Dates exchanged with the account server are "yyyy-MM-dd" strings, as
 * Util.addDays and PreferenceUtil.calculateRemainingDays parse them.
 */
public final class DateUtil {

    private static final long ONE_DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateUtil() {
    }

    /**
     * The time exactly one day before now, in milliseconds since the epoch.
     */
    public static long getYesterday() {
        return System.currentTimeMillis() - ONE_DAY_MILLIS;
    }

    /**
     * Whole seconds between two times in milliseconds, whichever comes first.
     */
    public static long getDifferenceInSeconds(long firstMillis, long secondMillis) {
        return Math.abs(firstMillis - secondMillis) / 1000;
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getDateStringFormat() throws java.text.ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }

    public static Date getCurrentdate() {
        return new Date();
    }

    /**
     * A time in milliseconds as, for example, "Mar 5, 2024, 14:30".
     */
    public static String getDateWithCommas(long millis) {
        return new SimpleDateFormat("MMM d, yyyy, HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The device time zone's current offset from UTC, in minutes.
     */
    public static int getTimeZoneOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }
}
