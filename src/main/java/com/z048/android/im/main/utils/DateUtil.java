/*
 * Reads and writes date strings in a given pattern with Locale.ROOT, so the result doesn't vary
 * with the device's language.
 */
package com.z048.android.im.main.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the server writes them. */
public class DateUtil {

    /** The time of date read with pattern, in ms; 0 when it can't be read. */
    public static long str2Long(String date, String pattern) {
        try {
            // A new formatter per call keeps calls on different threads apart; a null date lands
            // in the RuntimeException branch and gives 0.
            return new SimpleDateFormat(pattern, Locale.ROOT).parse(date).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    public static String getNowTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }
}
