// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The IM service's state, kept in this process and shared by every user id, so a user who logs in
 * later sees what others did. Code reading or changing it holds LOCK. Listeners belong to the
 * logged-in user: only changes to that user's data reach them, always on the main looper.
 */
final class ImState {
    static final int ERR_NOT_INITED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID = 6017;
    static final int ERR_NOT_FOUND = 6020;
    static final int ERR_NO_PERMISSION = 6021;
    static final int ERR_BLOCKED = 6022;
    static final int ERR_ALREADY = 6023;
    static final int ERR_PENDING = 6025;
    static final int ERR_MODIFY_CONFLICT = 8006;

    static final Object LOCK = new Object();

    static final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMAdvancedMsgListener> messageListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMFriendshipListener> friendListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMConversationListFilter> unreadFilters = new CopyOnWriteArrayList<>();

    static boolean inited;
    static String loginUser;
    /** Commercial abilities granted to this app, a bit mask; none unless set. */
    static long abilities;
    private static long counter;

    static final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    /** owner -> friend -> the owner's remark for them */
    static final Map<String, Map<String, String>> friends = new HashMap<>();
    /** owner -> users they blocked (values unused) */
    static final Map<String, Map<String, String>> blacklists = new HashMap<>();
    static final List<Application> applications = new ArrayList<>();
    /** owner -> conversation id -> conversation */
    static final Map<String, Map<String, V2TIMConversation>> conversations = new HashMap<>();
    /** owner -> names of their conversation groups */
    static final Map<String, List<String>> conversationGroups = new HashMap<>();
    /** owner -> the order data of their conversation groups */
    static final Map<String, String> groupOrderData = new HashMap<>();
    /** owner -> conversation id -> receive option */
    static final Map<String, Map<String, Integer>> receiveOptions = new HashMap<>();
    static final Map<String, V2TIMMessage> messages = new HashMap<>();
    /** message id -> extension key -> value */
    static final Map<String, Map<String, String>> extensions = new HashMap<>();
    static final Map<String, V2TIMGroupInfo> groups = new HashMap<>();
    static final Map<String, Map<String, V2TIMGroupMemberFullInfo>> members = new HashMap<>();

    /** A friend application waiting for the answer of "to". */
    static final class Application {
        String from;
        String to;
        String wording;
        boolean read;
    }

    private ImState() {
    }

    static <T> void addOnce(List<T> listeners, T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Posts event to each of the listeners, as the list stands when the post runs. */
    static <L> void notify(List<L> listeners, Consumer<L> event) {
        post(() -> {
            for (L l : listeners) {
                event.accept(l);
            }
        });
    }

    static void ok(V2TIMCallback cb) {
        if (cb != null) {
            post(cb::onSuccess);
        }
    }

    static void fail(V2TIMCallback cb, int code, String desc) {
        if (cb != null) {
            post(() -> cb.onError(code, desc));
        }
    }

    static <T> void ok(V2TIMValueCallback<T> cb, T value) {
        if (cb != null) {
            post(() -> cb.onSuccess(value));
        }
    }

    static void fail(V2TIMValueCallback<?> cb, int code, String desc) {
        if (cb != null) {
            post(() -> cb.onError(code, desc));
        }
    }

    /** The logged-in user, or null after telling cb that nobody is logged in. */
    static String requireLogin(V2TIMCallback cb) {
        if (loginUser == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
        }
        return loginUser;
    }

    static String requireLogin(V2TIMValueCallback<?> cb) {
        if (loginUser == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
        }
        return loginUser;
    }

    static boolean isMe(String userID) {
        return userID != null && userID.equals(loginUser);
    }

    static long next() {
        return ++counter;
    }

    static String nextId(String prefix) {
        return prefix + next();
    }

    static <V> Map<String, V> mapOf(Map<String, Map<String, V>> map, String key) {
        return map.computeIfAbsent(key, k -> new LinkedHashMap<>());
    }

    /** The user's profile, the account made at its first use. */
    static V2TIMUserFullInfo account(String userID) {
        return users.computeIfAbsent(userID, id -> {
            V2TIMUserFullInfo u = new V2TIMUserFullInfo();
            u.userID = id;
            return u;
        });
    }

    static boolean isMember(String groupID, String userID) {
        return mapOf(members, groupID).containsKey(userID);
    }

    /** The names of owner's conversation groups, made empty when needed. */
    static List<String> conversationGroupsOf(String owner) {
        return conversationGroups.computeIfAbsent(owner, k -> new ArrayList<>());
    }

    static String c2cID(String userID) {
        return "c2c_" + userID;
    }

    static String groupConversationID(String groupID) {
        return "group_" + groupID;
    }

    /** The id of the conversation in which owner sees m. */
    static String conversationIdOf(String owner, V2TIMMessage m) {
        return m.groupID != null ? groupConversationID(m.groupID) : c2cID(owner.equals(m.sender) ? m.receiver : m.sender);
    }

    static int receiveOption(String owner, String conversationID) {
        Integer opt = mapOf(receiveOptions, owner).get(conversationID);
        return opt == null ? V2TIMMessage.V2TIM_RECEIVE_MESSAGE : opt;
    }

    static boolean canSee(String owner, V2TIMMessage m) {
        return m.groupID != null ? isMember(m.groupID, owner) : owner.equals(m.sender) || owner.equals(m.receiver);
    }

    /** The service's copy of a handed-out message, if the user may see it. */
    static V2TIMMessage stored(String owner, V2TIMMessage m) {
        V2TIMMessage s = m == null || m.msgID == null ? null : messages.get(m.msgID);
        return s != null && canSee(owner, s) ? s : null;
    }

    static void stampSender(V2TIMMessage m, String sender) {
        V2TIMUserFullInfo u = users.get(sender);
        m.sender = sender;
        m.nickName = u == null ? null : u.getNickName();
    }

    /** Files a stored message in owner's conversation, making it when needed. */
    static void file(String owner, V2TIMMessage m, boolean countUnread) {
        String id = conversationIdOf(owner, m);
        Map<String, V2TIMConversation> map = mapOf(conversations, owner);
        V2TIMConversation c = map.get(id);
        boolean isNew = c == null;
        if (isNew) {
            c = new V2TIMConversation();
            c.conversationID = id;
            c.type = m.groupID != null ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C;
            c.groupID = m.groupID;
            c.userID = m.groupID != null ? null : id.substring(4);
            map.put(id, c);
        }
        c.messages.add(m);
        if (isNew || !m.isExcludedFromLastMessage()) {
            c.orderKey = next();
        }
        if (!m.isExcludedFromLastMessage()) {
            c.lastMessage = m;
        }
        if (countUnread) {
            c.unreadCount++;
        }
        announce(owner, isNew, Collections.singletonList(c));
        if (countUnread) {
            unreadChanged(owner);
        }
    }

    /** Tells the logged-in user's listeners that owner received m. */
    static void deliver(String owner, V2TIMMessage m) {
        if (isMe(owner)) {
            V2TIMMessage copy = m.copy();
            notify(messageListeners, l -> l.onRecvNewMessage(copy));
        }
    }

    /** Files a group tips message for every member of the group. */
    static void tips(String groupID, int type, String operator, List<String> userIDs) {
        V2TIMMessage m = new V2TIMMessage();
        m.msgID = nextId("msg-");
        stampSender(m, operator);
        m.groupID = groupID;
        m.seq = ++groups.get(groupID).lastSeq;
        m.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        List<V2TIMGroupMemberInfo> infos = new ArrayList<>();
        for (String id : userIDs) {
            infos.add(memberInfo(id, new V2TIMGroupMemberInfo()));
        }
        m.groupTipsElem = new V2TIMGroupTipsElem(type, memberInfo(operator, new V2TIMGroupMemberInfo()), infos);
        messages.put(m.msgID, m);
        for (String member : mapOf(members, groupID).keySet()) {
            file(member, m, false);
            deliver(member, m);
        }
    }

    static <T extends V2TIMGroupMemberInfo> T memberInfo(String userID, T info) {
        V2TIMUserFullInfo u = users.get(userID);
        info.userID = userID;
        info.nickName = u == null ? null : u.getNickName();
        info.faceUrl = u == null ? null : u.getFaceUrl();
        return info;
    }

    /** The conversation as owner sees it now, detached from the state. */
    static V2TIMConversation view(String owner, V2TIMConversation c) {
        V2TIMConversation v = new V2TIMConversation();
        v.conversationID = c.conversationID;
        v.type = c.type;
        v.userID = c.userID;
        v.groupID = c.groupID;
        v.unreadCount = c.unreadCount;
        v.recvOpt = receiveOption(owner, c.conversationID);
        v.pinned = c.pinned;
        v.orderKey = c.orderKey;
        v.lastMessage = c.lastMessage == null ? null : c.lastMessage.copy();
        v.markList = new ArrayList<>(c.markList);
        v.conversationGroupList = new ArrayList<>(c.conversationGroupList);
        if (c.groupID == null) {
            V2TIMUserFullInfo u = users.get(c.userID);
            String remark = mapOf(friends, owner).get(c.userID);
            String nick = u == null ? null : u.getNickName();
            v.showName = !TextUtils.isEmpty(remark) ? remark : !TextUtils.isEmpty(nick) ? nick : c.userID;
        } else {
            V2TIMGroupInfo g = groups.get(c.groupID);
            v.showName = g == null || TextUtils.isEmpty(g.getGroupName()) ? c.groupID : g.getGroupName();
        }
        return v;
    }

    static List<V2TIMConversation> views(String owner, List<V2TIMConversation> list) {
        List<V2TIMConversation> out = new ArrayList<>();
        for (V2TIMConversation c : list) {
            out.add(view(owner, c));
        }
        return out;
    }

    /** Tells the logged-in user's conversation listeners of new or changed conversations of owner. */
    static void announce(String owner, boolean isNew, List<V2TIMConversation> list) {
        if (!isMe(owner) || list.isEmpty()) {
            return;
        }
        List<V2TIMConversation> out = views(owner, list);
        notify(conversationListeners, l -> {
            if (isNew) {
                l.onNewConversation(out);
            } else {
                l.onConversationChanged(out);
            }
        });
    }

    /** The c2c conversation of owner with userID changed (name, remark), if there is one. */
    static void announceC2C(String owner, String userID) {
        V2TIMConversation c = mapOf(conversations, owner).get(c2cID(userID));
        if (c != null) {
            announce(owner, false, Collections.singletonList(c));
        }
    }

    /** Unread messages of owner's conversations that the filter picks (all when null); muted ones never count. */
    static long unread(String owner, V2TIMConversationListFilter filter) {
        long n = 0;
        for (V2TIMConversation c : mapOf(conversations, owner).values()) {
            if (receiveOption(owner, c.conversationID) == V2TIMMessage.V2TIM_RECEIVE_MESSAGE
                    && (filter == null || filter.matches(c))) {
                n += c.unreadCount;
            }
        }
        return n;
    }

    /** Tells the logged-in user's listeners the total unread count and that of each subscribed filter. */
    static void unreadChanged(String owner) {
        if (!isMe(owner)) {
            return;
        }
        long total = unread(owner, null);
        Map<V2TIMConversationListFilter, Long> byFilter = new LinkedHashMap<>();
        for (V2TIMConversationListFilter f : unreadFilters) {
            byFilter.put(f, unread(owner, f));
        }
        notify(conversationListeners, l -> {
            l.onTotalUnreadMessageCountChanged(total);
            for (Map.Entry<V2TIMConversationListFilter, Long> e : byFilter.entrySet()) {
                l.onUnreadMessageCountChangedByFilter(e.getKey(), e.getValue());
            }
        });
    }

    static V2TIMFriendInfo friendInfo(String owner, String userID, Map<String, Map<String, String>> list) {
        V2TIMFriendInfo f = new V2TIMFriendInfo();
        f.setUserID(userID);
        f.setFriendRemark(mapOf(list, owner).get(userID));
        V2TIMUserFullInfo u = users.get(userID);
        f.userProfile = u == null ? null : u.copy();
        return f;
    }

    static void notifyFriends(String owner, Consumer<V2TIMFriendshipListener> event) {
        if (isMe(owner)) {
            notify(friendListeners, event);
        }
    }
}
