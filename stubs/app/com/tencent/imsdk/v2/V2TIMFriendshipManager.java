// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The logged-in user's friends, friend applications and blacklist. Friendship is made both ways;
 * addFriend makes friends at once when the other user has applied to the caller, else files an
 * application the other user answers. Operation results carry code 0 when done, else an error code.
 */
public class V2TIMFriendshipManager {
    static final V2TIMFriendshipManager INSTANCE = new V2TIMFriendshipManager();

    private V2TIMFriendshipManager() {
    }

    public void addFriendListener(V2TIMFriendshipListener listener) {
        ImState.addOnce(ImState.friendListeners, listener);
    }

    public void removeFriendListener(V2TIMFriendshipListener listener) {
        ImState.friendListeners.remove(listener);
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        list(ImState.friends, callback);
    }

    public void getBlackList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        list(ImState.blacklists, callback);
    }

    private void list(Map<String, Map<String, String>> lists, V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            List<V2TIMFriendInfo> out = new ArrayList<>();
            for (String id : ImState.mapOf(lists, me).keySet()) {
                out.add(ImState.friendInfo(me, id, lists));
            }
            ImState.ok(callback, out);
        }
    }

    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            if (application == null || TextUtils.isEmpty(application.userID)) {
                ImState.fail(callback, ImState.ERR_INVALID, "no user");
                return;
            }
            ImState.ok(callback, addFriend(me, application));
        }
    }

    /** me's application to its user: friends at once, pending (the user hears of it) or refused. */
    static V2TIMFriendOperationResult addFriend(String me, V2TIMFriendAddApplication application) {
        synchronized (ImState.LOCK) {
            String to = application.userID;
            V2TIMUserFullInfo target = ImState.users.get(to);
            int code;
            String info;
            if (to.equals(me) || target == null) {
                code = to.equals(me) ? ImState.ERR_INVALID : ImState.ERR_NOT_FOUND;
                info = to.equals(me) ? "cannot add yourself" : "user not found";
            } else if (ImState.mapOf(ImState.friends, me).containsKey(to)) {
                code = ImState.ERR_ALREADY;
                info = "already friends";
            } else if (ImState.mapOf(ImState.blacklists, me).containsKey(to) || ImState.mapOf(ImState.blacklists, to).containsKey(me)) {
                code = ImState.ERR_BLOCKED;
                info = "one of you blocked the other";
            } else if (application(to, me) != null) {
                befriend(me, to);
                code = 0;
                info = "";
            } else {
                ImState.Application a = application(me, to);
                if (a == null) {
                    a = new ImState.Application();
                    a.from = me;
                    a.to = to;
                    ImState.applications.add(a);
                }
                a.wording = application.addWording;
                a.read = false;
                List<V2TIMFriendApplication> added = Collections.singletonList(view(me, a));
                ImState.notifyFriends(me, l -> l.onFriendApplicationListAdded(added));
                List<V2TIMFriendApplication> received = Collections.singletonList(view(to, a));
                ImState.notifyFriends(to, l -> l.onFriendApplicationListAdded(received));
                code = ImState.ERR_PENDING;
                info = "waiting for the user to accept";
            }
            return new V2TIMFriendOperationResult(to, code, info);
        }
    }

    /** The logged-in user's applications, both ways, and how many incoming ones are unread. */
    public void getFriendApplicationList(V2TIMValueCallback<V2TIMFriendApplicationResult> callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            List<V2TIMFriendApplication> list = new ArrayList<>();
            int unread = 0;
            for (ImState.Application a : ImState.applications) {
                if (me.equals(a.from) || me.equals(a.to)) {
                    list.add(view(me, a));
                    unread += me.equals(a.to) && !a.read ? 1 : 0;
                }
            }
            ImState.ok(callback, new V2TIMFriendApplicationResult(unread, list));
        }
    }

    public void setFriendApplicationRead(V2TIMCallback callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            for (ImState.Application a : ImState.applications) {
                a.read |= me.equals(a.to);
            }
            ImState.notifyFriends(me, V2TIMFriendshipListener::onFriendApplicationListRead);
            ImState.ok(callback);
        }
    }

    /** Accepts an incoming application: both become friends. */
    public void acceptFriendApplication(V2TIMFriendApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        answer(application, true, callback);
    }

    public void refuseFriendApplication(V2TIMFriendApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        answer(application, false, callback);
    }

    private void answer(V2TIMFriendApplication application, boolean accept, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            String from = application == null ? null : application.userID;
            ImState.Application a = application(from, me);
            if (a != null && accept) {
                befriend(me, from);
            } else if (a != null) {
                ImState.applications.remove(a);
                List<String> ids = Collections.singletonList(from);
                ImState.notifyFriends(me, l -> l.onFriendApplicationListDeleted(ids));
            }
            ImState.ok(callback, new V2TIMFriendOperationResult(from, a == null ? ImState.ERR_NOT_FOUND : 0,
                    a == null ? "no such application" : ""));
        }
    }

    /** deleteType V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH takes them off both lists, any other off the caller's list only. */
    public void deleteFromFriendList(List<String> userIDList, int deleteType, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            List<V2TIMFriendOperationResult> results = new ArrayList<>();
            for (String id : userIDList) {
                boolean was = ImState.mapOf(ImState.friends, me).containsKey(id);
                if (was) {
                    unfriend(me, id);
                    if (deleteType == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH) {
                        unfriend(id, me);
                    }
                }
                results.add(new V2TIMFriendOperationResult(id, was ? 0 : ImState.ERR_NOT_FOUND, was ? "" : "not a friend"));
            }
            ImState.ok(callback, results);
        }
    }

    /** Sets the remark the logged-in user gives a friend. */
    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            Map<String, String> mine = ImState.mapOf(ImState.friends, me);
            if (info == null || !mine.containsKey(info.getUserID())) {
                ImState.fail(callback, ImState.ERR_NOT_FOUND, "not a friend");
                return;
            }
            mine.put(info.getUserID(), info.getFriendRemark());
            ImState.announceC2C(me, info.getUserID());
            ImState.ok(callback);
        }
    }

    /** Blocks users: friendship and applications between them end, and they can't message or add the caller. */
    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            List<V2TIMFriendOperationResult> results = new ArrayList<>();
            for (String id : userIDList) {
                int code = me.equals(id) ? ImState.ERR_INVALID : !ImState.users.containsKey(id) ? ImState.ERR_NOT_FOUND
                        : ImState.mapOf(ImState.blacklists, me).containsKey(id) ? ImState.ERR_ALREADY : 0;
                if (code == 0) {
                    // The SDK's listeners hear of the new block through a blacklist callback. This
                    // stub's listener has no such callback.
                    ImState.mapOf(ImState.blacklists, me).put(id, null);
                    unfriend(me, id);
                    unfriend(id, me);
                    ImState.applications.removeIf(a -> (me.equals(a.from) && id.equals(a.to)) || (id.equals(a.from) && me.equals(a.to)));
                }
                results.add(new V2TIMFriendOperationResult(id, code, code == 0 ? "" : "cannot block"));
            }
            ImState.ok(callback, results);
        }
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            List<V2TIMFriendOperationResult> results = new ArrayList<>();
            for (String id : userIDList) {
                boolean was = ImState.mapOf(ImState.blacklists, me).containsKey(id);
                ImState.mapOf(ImState.blacklists, me).remove(id);
                results.add(new V2TIMFriendOperationResult(id, was ? 0 : ImState.ERR_NOT_FOUND, was ? "" : "not blocked"));
            }
            ImState.ok(callback, results);
        }
    }

    private static ImState.Application application(String from, String to) {
        for (ImState.Application a : ImState.applications) {
            if (a.from.equals(from) && a.to.equals(to)) {
                return a;
            }
        }
        return null;
    }

    /** Makes a and b friends of each other and drops the applications between them. */
    private static void befriend(String a, String b) {
        for (String[] pair : new String[][]{{a, b}, {b, a}}) {
            String owner = pair[0];
            String other = pair[1];
            ImState.mapOf(ImState.friends, owner).putIfAbsent(other, null);
            boolean dropped = false;
            for (Iterator<ImState.Application> it = ImState.applications.iterator(); it.hasNext(); ) {
                ImState.Application app = it.next();
                if (app.from.equals(other) && app.to.equals(owner) || app.from.equals(owner) && app.to.equals(other)) {
                    it.remove();
                    dropped = true;
                }
            }
            // Only the dropped applications are announced here. The SDK's listeners also hear
            // onFriendListAdded with the new friend, a callback this stub lacks.
            List<String> ids = Collections.singletonList(other);
            if (dropped) {
                ImState.notifyFriends(owner, l -> l.onFriendApplicationListDeleted(ids));
            }
        }
    }

    /** Takes other off owner's friend list, announcing owner's conversation with other when it was there. */
    private static void unfriend(String owner, String other) {
        // The SDK's listeners hear onFriendListDeleted here. This stub has no such callback, so
        // only announceC2C follows.
        if (ImState.mapOf(ImState.friends, owner).containsKey(other)) {
            ImState.mapOf(ImState.friends, owner).remove(other);
            ImState.announceC2C(owner, other);
        }
    }

    private static V2TIMFriendApplication view(String me, ImState.Application a) {
        boolean in = me.equals(a.to);
        V2TIMFriendApplication v = new V2TIMFriendApplication();
        v.userID = in ? a.from : a.to;
        V2TIMUserFullInfo u = ImState.users.get(v.userID);
        v.nickName = u == null ? null : u.getNickName();
        v.addWording = a.wording;
        v.type = in ? V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN : V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_SEND_OUT;
        return v;
    }
}
