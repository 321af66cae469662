package com.z048.android.im.main.utils;

import android.os.Bundle;

import com.tencent.qcloud.tuicore.TUICore;

public class TUIKit {
    /** Opens a chat: chatType 1 with a user, 2 in a group. */
    public static void startChat(String chatId, String chatName, int chatType) {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putString("chatName", chatName);
        bundle.putInt("chatType", chatType);
        TUICore.startActivity(chatType == 2 ? "TUIGroupChatActivity" : "TUIC2CChatActivity", bundle);
    }
}
