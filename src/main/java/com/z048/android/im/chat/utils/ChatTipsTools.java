/*
 * A single static init that takes a Context and returns at once.
 */
package com.z048.android.im.chat.utils;

import android.content.Context;

/** Helpers for the chat's tip lines; the application calls init at start, which needs nothing kept. */
public class ChatTipsTools {

    public static void init(Context context) {
    }
}
