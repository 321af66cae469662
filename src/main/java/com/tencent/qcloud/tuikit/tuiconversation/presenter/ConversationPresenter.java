/*
 * Holds one in-memory, sorted copy of the conversation list and feeds it from two sources: paged
 * fetches in loadMoreConversation and live events through TUIConversationService. Both paths go
 * through merge, which replaces entries by conversation id, applies the optional group filter,
 * re-sorts and then runs the onChanged callback. No state is synchronized, and the list is handed
 * out directly, so callers read the same object that merge changes.
 */
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuiconversation.TUIConversationService;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.commonutil.ConversationUtils;
import com.tencent.qcloud.tuikit.tuiconversation.interfaces.ConversationEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's conversations, pinned first, then the most recent: loaded page by page and,
 * once setConversationListener ran, kept up to date.
 */
public class ConversationPresenter {
    /**
     * The number of conversations asked for in each getConversationListByFilter request.
     */
    private static final int PAGE_SIZE = 100;

    private final List<ConversationInfo> conversations = new ArrayList<>();
    /**
     * The cursor the SDK returns; it is zero for the first page and is replaced after each
     * successful page.
     */
    private long nextSeq;
    /**
     * Taken from the SDK's result; once it is true, loadMoreConversation does nothing.
     */
    private boolean finished;
    /**
     * Blocks overlapping page requests; it is cleared on both success and error, so a failed load
     * can be retried.
     */
    private boolean loading;
    private String conversationGroup;
    private Runnable onChanged;

    private final ConversationEventListener listener = new ConversationEventListener() {
        @Override
        public void onNewConversation(List<ConversationInfo> list) {
            merge(list);
        }

        @Override
        public void onConversationChanged(List<ConversationInfo> list) {
            merge(list);
        }

        @Override
        public void onConversationDeleted(List<String> ids) {
            // Removes by id; ids that are not in the list match nothing.
            conversations.removeIf(info -> ids.contains(info.getConversationId()));
            changed();
        }
    };

    /** The text a message shows in the conversation list. */
    public static String getMessageDisplayString(TUIMessageBean messageBean) {
        return ChatMessageParser.getDisplayString(messageBean);
    }

    public void setConversationListener() {
        // Events flow in only after this call; without it the list changes only through paging.
        TUIConversationService.getInstance().addConversationEventListener(listener);
    }

    public void destroy() {
        TUIConversationService.getInstance().removeConversationEventListener(listener);
    }

    /** The list's display settings: ignored, the presenter loads every conversation. */
    public void setShowType(int showType) {
    }

    public void setConversationGroupType(int conversationGroupType) {
    }

    /** Keeps to the conversations of this conversation group (all when null); set before loading. */
    public void setConversationGroup(String conversationGroup) {
        this.conversationGroup = conversationGroup;
    }

    /** Runs after each change of the loaded conversations. */
    public void setOnConversationChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    public List<ConversationInfo> getConversations() {
        // The live list itself; its order and content change on every merge.
        return conversations;
    }

    /** Loads the next page, unless all are loaded or a load is running. */
    public void loadMoreConversation() {
        if (finished || loading) {
            return;
        }
        loading = true;
        // A filter is built only in group mode; otherwise null is passed.
        V2TIMConversationListFilter filter = null;
        if (conversationGroup != null) {
            filter = new V2TIMConversationListFilter();
            filter.setConversationGroup(conversationGroup);
        }
        V2TIMManager.getConversationManager().getConversationListByFilter(filter, nextSeq, PAGE_SIZE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                loading = false;
                // The cursor and the finished flag are updated before merge, so onChanged already
                // sees the new paging state.
                nextSeq = result.getNextSeq();
                finished = result.isFinished();
                merge(ConversationUtils.convertV2TIMConversationList(result.getConversationList()));
            }

            @Override
            public void onError(int code, String desc) {
                loading = false;
                TUIChatLog.e("ConversationPresenter", "loadMoreConversation " + code + " " + desc);
            }
        });
    }

    /** Whether the loaded chat with the user is pinned (false when not loaded). */
    public boolean isTopConversation(String chatId) {
        for (ConversationInfo info : conversations) {
            // Group conversations are skipped, so a group that shares its id with a user is never
            // matched.
            if (!info.isGroup() && info.getId().equals(chatId)) {
                return info.isTop();
            }
        }
        return false;
    }

    /** Pins or unpins the chat with the user. */
    public void setConversationTop(String chatId, boolean top) {
        // The local pinned flag is not changed here; it changes only when a later merge brings the
        // updated conversation.
        V2TIMManager.getConversationManager().pinConversation("c2c_" + chatId, top, null);
    }

    private void merge(List<ConversationInfo> list) {
        // removeAll compares by conversation id, so stale copies are dropped first; a conversation
        // that has left the group is therefore removed and not added back.
        conversations.removeAll(list);
        for (ConversationInfo info : list) {
            // In group mode, only conversations whose group list names that group are kept.
            if (conversationGroup == null || info.getConversationGroupList().contains(conversationGroup)) {
                conversations.add(info);
            }
        }
        // Pinned before unpinned, then by orderKey in descending order; for example, unpinned keys
        // 5 and 9 with one pinned key 2 give the pinned 2, then 9, then 5.
        conversations.sort((a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getOrderKey(), a.getOrderKey()));
        changed();
    }

    private void changed() {
        if (onChanged != null) {
            onChanged.run();
        }
    }
}
