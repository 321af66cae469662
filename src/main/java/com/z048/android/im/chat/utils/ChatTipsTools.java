package com.z048.android.im.chat.utils;

import android.content.Context;

/** Helpers for the chat's tip lines; init keeps the application context they are shown with. */
public class ChatTipsTools {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
