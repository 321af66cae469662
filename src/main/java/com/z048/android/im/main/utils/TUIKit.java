/*
 * Passes a chat request straight to TUIChatService.startChat, with its id, name and type
 * unchanged.
 */
package com.z048.android.im.main.utils;

import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

public class TUIKit {
    /** Opens a chat: chatType 1 with a user, 2 in a group. */
    public static void startChat(String chatId, String chatName, int chatType) {
        TUIChatService.startChat(chatId, chatName, chatType);
    }
}
