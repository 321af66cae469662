/*
 * Turns a millisecond timestamp into a relative label by testing its age against fixed bands in
 * order, from under a minute to older than yesterday.
 */
package com.z048.android.im.main.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** How long ago a time was, for lists. */
public class TimeUtil {

    /** "刚刚", "N分钟前", "N小时前", "昨天 HH:mm", else the date; "" for no time (0). */
    public static String converTime(Context context, long time) {
        if (time <= 0) {
            return "";
        }
        long ago = System.currentTimeMillis() - time;
        // A time in the future gives a negative age, so it also reads as just now.
        if (ago < 60_000) {
            return "刚刚";
        }
        if (ago < 3_600_000) {
            return ago / 60_000 + "分钟前";
        }
        // Midnight today in the default time zone; hours-ago is used only for times since then, so
        // a time 2 hours ago but before midnight shows as yesterday.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (time >= today.getTimeInMillis()) {
            return ago / 3_600_000 + "小时前";
        }
        // 86_400_000 ms is one day, so this band runs from yesterday's midnight up to today's.
        if (time >= today.getTimeInMillis() - 86_400_000) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(time));
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(time));
    }
}
