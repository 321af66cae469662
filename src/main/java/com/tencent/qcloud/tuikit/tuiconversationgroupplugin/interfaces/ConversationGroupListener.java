package com.tencent.qcloud.tuikit.tuiconversationgroupplugin.interfaces;

import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.interfaces.ConversationEventListener;

import java.util.List;

/**
 * Told of the logged-in user's conversation groups (through TUIConversationGroupService) besides the
 * conversation changes; a group event comes before the plugin's group data changes.
 */
public interface ConversationGroupListener extends ConversationEventListener {
    /** The unread count of the filter's conversation group. */
    default void onUnreadCountChanged(V2TIMConversationListFilter filter, long totalUnreadCount) {
    }

    default void onGroupCreated(String groupName, List<ConversationInfo> conversationList) {
    }

    default void onConversationsAdded(String groupName, List<ConversationInfo> conversationList) {
    }

    default void onConversationsDeleted(String groupName, List<ConversationInfo> conversationList) {
    }

    default void onGroupDeleted(String groupName) {
    }

    default void onGroupNameChanged(String oldName, String newName) {
    }
}
