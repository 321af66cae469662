// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The logged-in user's conversations: pages of them (pinned first, then the most recent), pin,
 * marks, conversation groups, unread counts and deletion. Each change reaches the listeners.
 */
public class V2TIMConversationManager {
    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    private V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        ImState.addOnce(ImState.conversationListeners, listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        ImState.conversationListeners.remove(listener);
    }

    /** count conversations from position nextSeq (0 for the first page). */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        getConversationListByFilter(null, nextSeq, count, callback);
    }

    public void getConversationListByFilter(V2TIMConversationListFilter filter, long nextSeq, int count,
                                            V2TIMValueCallback<V2TIMConversationResult> callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            List<V2TIMConversation> list = new ArrayList<>();
            for (V2TIMConversation c : ImState.mapOf(ImState.conversations, me).values()) {
                if (filter == null || filter.matches(c)) {
                    list.add(c);
                }
            }
            list.sort((a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(b.orderKey, a.orderKey));
            // Here nextSeq is a position in the list as sorted at this call, not a cursor as in
            // the SDK. For example, 25 conversations read 10 at a time give nextSeq 10, 20, then
            // 25 with finished true. A newer conversation added between pages shifts the others
            // down, so one of them comes again.
            int from = (int) Math.min(nextSeq, list.size());
            int to = Math.min(list.size(), from + Math.max(count, 0));
            ImState.ok(callback, new V2TIMConversationResult(to, to >= list.size(), ImState.views(me, list.subList(from, to))));
        }
    }

    /** Deletes the conversation and its messages for the logged-in user only. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            V2TIMConversation c = ImState.mapOf(ImState.conversations, me).remove(conversationID);
            if (c == null) {
                ImState.fail(callback, ImState.ERR_NOT_FOUND, "conversation not found");
                return;
            }
            List<String> ids = Collections.singletonList(conversationID);
            ImState.notify(ImState.conversationListeners, l -> l.onConversationDeleted(ids));
            if (c.unreadCount > 0) {
                ImState.unreadChanged(me);
            }
            ImState.ok(callback);
        }
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        synchronized (ImState.LOCK) {
            V2TIMConversation c = find(conversationID, callback);
            if (c != null) {
                c.pinned = isPinned;
                ImState.announce(ImState.loginUser, false, Collections.singletonList(c));
                ImState.ok(callback);
            }
        }
    }

    /** Sets (enableMark) or clears one mark (a V2TIM_CONVERSATION_MARK_TYPE bit) on the conversations. */
    public void markConversation(List<String> conversationIDList, long markType, boolean enableMark,
                                 V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            List<V2TIMConversation> changed = new ArrayList<>();
            List<V2TIMConversationOperationResult> results = new ArrayList<>();
            for (String id : conversationIDList) {
                V2TIMConversation c = ImState.mapOf(ImState.conversations, me).get(id);
                if (c != null) {
                    c.markList.remove(markType);
                    if (enableMark) {
                        c.markList.add(markType);
                    }
                    changed.add(c);
                }
                results.add(result(c != null));
            }
            ImState.announce(me, false, changed);
            ImState.unreadChanged(me);
            ImState.ok(callback, results);
        }
    }

    /** Unread messages of the logged-in user's conversations, those set not to notify left out. */
    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        getUnreadMessageCountByFilter(null, callback);
    }

    public void getUnreadMessageCountByFilter(V2TIMConversationListFilter filter, V2TIMValueCallback<Long> callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me != null) {
                ImState.ok(callback, ImState.unread(me, filter));
            }
        }
    }

    /** From now on the listeners hear this filter's unread count whenever the counts change. */
    public void subscribeUnreadMessageCountByFilter(V2TIMConversationListFilter filter) {
        ImState.addOnce(ImState.unreadFilters, filter);
    }

    public void unsubscribeUnreadMessageCountByFilter(V2TIMConversationListFilter filter) {
        ImState.unreadFilters.remove(filter);
    }

    /** Marks a conversation read, or every conversation when conversationID is null or empty. */
    public void cleanConversationUnreadMessageCount(String conversationID, V2TIMCallback callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            Map<String, V2TIMConversation> map = ImState.mapOf(ImState.conversations, me);
            List<V2TIMConversation> targets = new ArrayList<>();
            // Unlike the SDK, this stub takes no timestamp or sequence to clear up to, and it does
            // not treat the IDs "c2c" or "group" as every one-to-one or every group conversation.
            // It clears all only for a null or empty ID, and it fails any other ID that is not a
            // stored conversation.
            if (TextUtils.isEmpty(conversationID)) {
                targets.addAll(map.values());
            } else if (map.containsKey(conversationID)) {
                targets.add(map.get(conversationID));
            } else {
                ImState.fail(callback, ImState.ERR_NOT_FOUND, "conversation not found");
                return;
            }
            List<V2TIMConversation> changed = new ArrayList<>();
            for (V2TIMConversation c : targets) {
                if (c.unreadCount > 0 || c.markList.remove(V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_UNREAD)) {
                    c.unreadCount = 0;
                    changed.add(c);
                }
            }
            ImState.announce(me, false, changed);
            ImState.unreadChanged(me);
            ImState.ok(callback);
        }
    }

    /** Makes a conversation group holding the given conversations (those found). */
    public void createConversationGroup(String groupName, List<String> conversationIDList,
                                        V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            List<String> names = ImState.conversationGroupsOf(me);
            if (TextUtils.isEmpty(groupName) || names.contains(groupName)) {
                ImState.fail(callback, ImState.ERR_INVALID, "empty or existing group name");
                return;
            }
            names.add(groupName);
            List<V2TIMConversation> added = new ArrayList<>();
            List<V2TIMConversationOperationResult> results = regroup(me, groupName, conversationIDList, true, added);
            List<V2TIMConversation> views = ImState.views(me, added);
            ImState.notify(ImState.conversationListeners, l -> l.onConversationGroupCreated(groupName, views));
            ImState.announce(me, false, added);
            ImState.ok(callback, results);
        }
    }

    public void getConversationGroupList(V2TIMValueCallback<List<String>> callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me != null) {
                ImState.ok(callback, new ArrayList<>(ImState.conversationGroupsOf(me)));
            }
        }
    }

    public void deleteConversationGroup(String groupName, V2TIMCallback callback) {
        renameConversationGroup(groupName, null, callback);
    }

    /** Renames a conversation group; a null newName deletes it. */
    public void renameConversationGroup(String oldName, String newName, V2TIMCallback callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            List<String> names = ImState.conversationGroupsOf(me);
            int index = names.indexOf(oldName);
            if (index < 0 || (newName != null && (newName.isEmpty() || names.contains(newName)))) {
                ImState.fail(callback, index < 0 ? ImState.ERR_NOT_FOUND : ImState.ERR_INVALID, "no such group or bad new name");
                return;
            }
            if (newName == null) {
                names.remove(index);
            } else {
                names.set(index, newName);
            }
            List<V2TIMConversation> changed = new ArrayList<>();
            for (V2TIMConversation c : ImState.mapOf(ImState.conversations, me).values()) {
                int i = c.conversationGroupList.indexOf(oldName);
                if (i >= 0) {
                    if (newName == null) {
                        c.conversationGroupList.remove(i);
                    } else {
                        c.conversationGroupList.set(i, newName);
                    }
                    changed.add(c);
                }
            }
            ImState.notify(ImState.conversationListeners, l -> {
                if (newName == null) {
                    l.onConversationGroupDeleted(oldName);
                } else {
                    l.onConversationGroupNameChanged(oldName, newName);
                }
            });
            ImState.announce(me, false, changed);
            ImState.unreadChanged(me);
            ImState.ok(callback);
        }
    }

    public void addConversationsToGroup(String groupName, List<String> conversationIDList,
                                        V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        moveConversations(groupName, conversationIDList, true, callback);
    }

    public void deleteConversationsFromGroup(String groupName, List<String> conversationIDList,
                                             V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        moveConversations(groupName, conversationIDList, false, callback);
    }

    private void moveConversations(String groupName, List<String> ids, boolean add,
                                   V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            if (!ImState.conversationGroupsOf(me).contains(groupName)) {
                ImState.fail(callback, ImState.ERR_NOT_FOUND, "no such conversation group");
                return;
            }
            List<V2TIMConversation> changed = new ArrayList<>();
            List<V2TIMConversationOperationResult> results = regroup(me, groupName, ids, add, changed);
            List<V2TIMConversation> views = ImState.views(me, changed);
            ImState.notify(ImState.conversationListeners, l -> {
                if (add) {
                    l.onConversationsAddedToGroup(groupName, views);
                } else {
                    l.onConversationsDeletedFromGroup(groupName, views);
                }
            });
            ImState.announce(me, false, changed);
            ImState.unreadChanged(me);
            ImState.ok(callback, results);
        }
    }

    /** Adds the conversations to (or takes them from) the group; those changed go to changed. */
    private static List<V2TIMConversationOperationResult> regroup(String me, String groupName, List<String> ids, boolean add,
                                                                  List<V2TIMConversation> changed) {
        List<V2TIMConversationOperationResult> results = new ArrayList<>();
        for (String id : ids == null ? new ArrayList<String>() : ids) {
            V2TIMConversation c = ImState.mapOf(ImState.conversations, me).get(id);
            boolean done = c != null && (add ? !c.conversationGroupList.contains(groupName) && c.conversationGroupList.add(groupName)
                    : c.conversationGroupList.remove(groupName));
            if (done) {
                changed.add(c);
            }
            results.add(result(done));
        }
        return results;
    }

    private static V2TIMConversationOperationResult result(boolean done) {
        return new V2TIMConversationOperationResult(done ? 0 : ImState.ERR_NOT_FOUND, done ? "" : "not found or unchanged");
    }

    private static V2TIMConversation find(String conversationID, V2TIMCallback callback) {
        String me = ImState.requireLogin(callback);
        V2TIMConversation c = me == null ? null : ImState.mapOf(ImState.conversations, me).get(conversationID);
        if (me != null && c == null) {
            ImState.fail(callback, ImState.ERR_NOT_FOUND, "conversation not found");
        }
        return c;
    }
}
