/*
 * Writes error and debug logs under one tag, formatting only when arguments are given.
 */
package com.z048.android.basekit.utils;

import android.util.Log;

public class Logger {

    private static final String TAG = "IM";

    /** Turns on the detailed logs that callers write only while debugging. */
    public static boolean debugMode = false;

    public static void e(String msg, Object... args) {
        Log.e(TAG, format(msg, args));
    }

    public static void d(String msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        // Without args msg is logged as it is, so a "%" in it is not read as a format, and a null
        // msg logs "null".
        return args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args);
    }
}
