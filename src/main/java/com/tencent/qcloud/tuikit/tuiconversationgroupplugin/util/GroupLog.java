package com.tencent.qcloud.tuikit.tuiconversationgroupplugin.util;

import android.util.Log;

/** The conversation-group plugin's log. */
public class GroupLog {
    private static final String PREFIX = "TUIConversationGroup-";

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
