/*
 * Writes Android error-level log entries with a fixed chat prefix before the caller's tag, so tag
 * "Foo" is logged as "TUIChat-Foo".
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.util.Log;

/** The chat module's log. */
public class TUIChatLog {
    private static final String PREFIX = "TUIChat-";

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
