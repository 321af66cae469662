/*
 * Prefixes each tag so the plugin's entries filter together; error("Converter", ...) logs under
 * "TUIGroupNote-Converter".
 */
package com.tencent.qcloud.tuikit.tuigroupnoteplugin.util;

import android.util.Log;

/** The group-note plugin's log. */
public class GroupNoteLogger {
    private static final String PREFIX = "TUIGroupNote-";

    public static void info(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
