/*
 * Prefixes each tag so one log filter shows every error line from the conversation-mark plugin.
 */
package com.tencent.qcloud.tuikit.tuiconversationmarkplugin.util;

import android.util.Log;

/** The conversation-mark plugin's log. */
public class MarkPluginLogger {
    private static final String PREFIX = "TUIConversationMark-";

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
