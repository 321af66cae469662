// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This device's entry to the IM service: init, login, profiles, groups to join and the
 * experimental calls. Callbacks run on the main looper.
 */
public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return V2TIMFriendshipManager.INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return V2TIMGroupManager.INSTANCE;
    }

    /** Readies the SDK for the app; a non-null listener is added as by addIMSDKListener. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKListener listener) {
        if (context == null || sdkAppID <= 0) {
            return false;
        }
        synchronized (ImState.LOCK) {
            ImState.inited = true;
        }
        addIMSDKListener(listener);
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        ImState.addOnce(ImState.sdkListeners, listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        ImState.sdkListeners.remove(listener);
    }

    /**
     * Logs userID in on this device (a user logged in before is logged out). Only an empty user id
     * or signature is refused. The SDK listeners hear the connection, then the conversation
     * listeners the sync and the user's total unread count.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        long total;
        synchronized (ImState.LOCK) {
            if (!ImState.inited) {
                ImState.fail(callback, ImState.ERR_NOT_INITED, "sdk not initialized");
                return;
            }
            // Any non-empty signature is accepted here. The SDK has the server verify userSig for
            // this app and user, and fails the login when it doesn't match.
            if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
                ImState.fail(callback, ImState.ERR_INVALID, "user id and signature are required");
                return;
            }
            ImState.loginUser = userID;
            ImState.account(userID);
            total = ImState.unread(userID, null);
        }
        ImState.post(() -> {
            for (V2TIMSDKListener l : ImState.sdkListeners) {
                l.onConnecting();
                l.onConnectSuccess();
            }
            if (callback != null) {
                callback.onSuccess();
            }
            for (V2TIMConversationListener l : ImState.conversationListeners) {
                l.onSyncServerStart();
                l.onSyncServerFinish();
                l.onTotalUnreadMessageCountChanged(total);
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        synchronized (ImState.LOCK) {
            ImState.loginUser = null;
        }
        ImState.ok(callback);
    }

    /** The logged-in user's id, or null. */
    public String getLoginUser() {
        synchronized (ImState.LOCK) {
            return ImState.loginUser;
        }
    }

    /**
     * The service ends userID's session here, as when the account signs in on another device: if
     * it is the user logged in on this device, the SDK listeners hear onKickedOffline.
     */
    public void kickOffline(String userID) {
        synchronized (ImState.LOCK) {
            if (!ImState.isMe(userID)) {
                return;
            }
            ImState.loginUser = null;
        }
        ImState.notify(ImState.sdkListeners, V2TIMSDKListener::onKickedOffline);
    }

    /** Profiles of the given users who have an account (imported or logged in once), in the given order. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        synchronized (ImState.LOCK) {
            if (ImState.requireLogin(callback) == null) {
                return;
            }
            List<V2TIMUserFullInfo> out = new ArrayList<>();
            for (String id : userIDList == null ? new ArrayList<String>() : userIDList) {
                V2TIMUserFullInfo u = ImState.users.get(id);
                if (u != null) {
                    out.add(u.copy());
                }
            }
            ImState.ok(callback, out);
        }
    }

    /** Writes the fields set on info into the logged-in user's profile. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            if (info == null || !info.isValid()) {
                ImState.fail(callback, ImState.ERR_INVALID, "invalid profile");
                return;
            }
            info.applyTo(ImState.users.get(me));
            ImState.ok(callback);
        }
    }

    /** Joins a group; its members get a join tips message. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            // Every group is joined at once here. In the SDK, the group type and its join option
            // decide, so a join may wait for approval or be refused.
            V2TIMGroupInfo group = groupID == null ? null : ImState.groups.get(groupID);
            if (group == null) {
                ImState.fail(callback, ImState.ERR_NOT_FOUND, "group not found");
            } else if (ImState.isMember(groupID, me)) {
                ImState.fail(callback, ImState.ERR_ALREADY, "already a member");
            } else {
                V2TIMGroupManager.addMember(groupID, me, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
                ImState.tips(groupID, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN, me, Collections.singletonList(me));
                ImState.ok(callback);
            }
        }
    }

    /**
     * The calls this service answers: "isCommercialAbilityEnabled" (param: the ability bits; answers
     * Integer 1 or 0), "reportTUIComponentUsage", and "setMessageExtensionsBySequence" /
     * "getMessageExtensionsBySequence" (param: JSON with groupID, messageSequence and for set a
     * messageExtensionList of {extensionKey, extensionValue}; answers the result or extension list),
     * "setConversationGroupOrderData" (param: the user's conversation-group order as a String; the SDK
     * listeners hear it as onExperimentalNotify "onConversationGroupOrderDataChanged") and
     * "getConversationGroupOrderData" (answers that String, or null).
     */
    public void callExperimentalAPI(String api, Object param, V2TIMValueCallback<Object> callback) {
        synchronized (ImState.LOCK) {
            if ("isCommercialAbilityEnabled".equals(api)) {
                long ability = param instanceof Number ? ((Number) param).longValue() : 0;
                ImState.ok(callback, ability != 0 && (ImState.abilities & ability) == ability ? 1 : 0);
                return;
            }
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            if ("reportTUIComponentUsage".equals(api)) {
                ImState.ok(callback, null);
            } else if ("setConversationGroupOrderData".equals(api)) {
                String data = String.valueOf(param);
                ImState.groupOrderData.put(me, data);
                ImState.ok(callback, null);
                ImState.notify(ImState.sdkListeners, l -> l.onExperimentalNotify("onConversationGroupOrderDataChanged", data));
            } else if ("getConversationGroupOrderData".equals(api)) {
                ImState.ok(callback, ImState.groupOrderData.get(me));
            } else if ("setMessageExtensionsBySequence".equals(api) || "getMessageExtensionsBySequence".equals(api)) {
                extensionsBySequence(me, api.startsWith("set"), param, callback);
            } else {
                ImState.fail(callback, ImState.ERR_INVALID, "unsupported api: " + api);
            }
        }
    }

    private void extensionsBySequence(String me, boolean set, Object param, V2TIMValueCallback<Object> callback) {
        try {
            JSONObject json = new JSONObject(String.valueOf(param));
            String groupID = json.getString("groupID");
            long seq = json.getLong("messageSequence");
            V2TIMMessage target = null;
            for (V2TIMMessage m : ImState.messages.values()) {
                if (groupID.equals(m.groupID) && m.seq == seq && ImState.canSee(me, m)) {
                    target = m;
                }
            }
            if (target == null) {
                ImState.fail(callback, ImState.ERR_NOT_FOUND, "message not found");
                return;
            }
            if (!set) {
                ImState.ok(callback, V2TIMMessageManager.extensionsOf(target));
                return;
            }
            List<V2TIMMessageExtension> list = new ArrayList<>();
            JSONArray array = json.getJSONArray("messageExtensionList");
            for (int i = 0; i < array.length(); i++) {
                JSONObject e = array.getJSONObject(i);
                list.add(V2TIMMessageExtension.of(e.optString("extensionKey"), e.optString("extensionValue")));
            }
            ImState.ok(callback, V2TIMMessageManager.setExtensions(target, list));
        } catch (JSONException e) {
            ImState.fail(callback, ImState.ERR_INVALID, "invalid param: " + e.getMessage());
        }
    }

    /** The commercial abilities the service grants this app, as bits (none unless a caller sets them). */
    public void setCommercialAbilities(long abilities) {
        synchronized (ImState.LOCK) {
            ImState.abilities = abilities;
        }
    }
}
