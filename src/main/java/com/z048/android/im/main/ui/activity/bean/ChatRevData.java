package com.z048.android.im.main.ui.activity.bean;

import com.z048.android.basekit.utils.MmkvUtil;

/** The do-not-disturb flag of each chat (1 on, 0 off), kept on the device. */
public class ChatRevData {

    private static String key(boolean isGroup, String chatId) {
        return "rev_" + isGroup + "_" + chatId;
    }

    public static void setDataMap(boolean isGroup, String chatId, int value) {
        MmkvUtil.put(key(isGroup, chatId), value);
    }

    /** 0 when never set. */
    public static int getDataMap(boolean isGroup, String chatId) {
        return MmkvUtil.getInt(key(isGroup, chatId), 0);
    }
}
