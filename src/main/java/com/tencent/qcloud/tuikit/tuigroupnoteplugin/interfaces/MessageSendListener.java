/*
 * TUIGroupNoteService calls exactly one of these per send event, passing the sent message.
 */
package com.tencent.qcloud.tuikit.tuigroupnoteplugin.interfaces;

import com.tencent.imsdk.v2.V2TIMMessage;

/** Told of the result of each message the chat module sends. */
public interface MessageSendListener {
    void onSendFailed(V2TIMMessage message);

    void onSendSuccess(V2TIMMessage message);
}
