/*
 * Stores each chat's flag as an int in the default MMKV, under a key built from the chat kind and
 * its id.
 */
package com.z048.android.im.main.ui.activity.bean;

import com.tencent.mmkv.MMKV;

/** The do-not-disturb flag of each chat (1 on, 0 off), kept on the device; written at once, so flips stay in order. */
public class ChatRevData {

    private static String key(boolean isGroup, String chatId) {
        // Including isGroup keeps a group and a single chat with the same id apart: "rev_true_a"
        // and "rev_false_a".
        return "rev_" + isGroup + "_" + chatId;
    }

    public static void setDoNotDisturb(boolean isGroup, String chatId, int value) {
        MMKV.defaultMMKV().encode(key(isGroup, chatId), value);
    }

    /** 0 when never set. */
    public static int getDoNotDisturb(boolean isGroup, String chatId) {
        return MMKV.defaultMMKV().decodeInt(key(isGroup, chatId), 0);
    }
}
