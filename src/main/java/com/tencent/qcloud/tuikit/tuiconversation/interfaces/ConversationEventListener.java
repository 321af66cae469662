/*
 * Callback interface with empty defaults, so a listener overrides only the events it needs; lists
 * arrive already converted, and deleted conversations come as bare ids.
 */
package com.tencent.qcloud.tuikit.tuiconversation.interfaces;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.List;

/** Told by TUIConversationService of the logged-in user's conversation changes, on the main thread. */
public interface ConversationEventListener {
    default void onNewConversation(List<ConversationInfo> conversations) {
    }

    default void onConversationChanged(List<ConversationInfo> conversations) {
    }

    default void onConversationDeleted(List<String> conversationIds) {
    }
}
