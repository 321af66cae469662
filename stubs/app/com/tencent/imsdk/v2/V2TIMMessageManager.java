// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Messages: create, send, history, find, modify, extensions and one-to-one receive options. */
public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    private V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ImState.addOnce(ImState.messageListeners, listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ImState.messageListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.textElem = new V2TIMTextElem(text);
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    /** The extension bytes are dropped: nothing reads them back. */
    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage m = new V2TIMMessage();
        m.customElem = new V2TIMCustomElem(data, description);
        return m;
    }

    /** A video message; the video's file, type, length and picture are dropped: nothing reads them back. */
    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        V2TIMMessage m = new V2TIMMessage();
        m.videoElem = new V2TIMVideoElem();
        return m;
    }

    /**
     * Sends to a user (receiver) or a group (groupID), exactly one of them. The message is filed in
     * the conversation of the sender and of each receiver that takes it, counted unread for the
     * receivers (unless excluded) and, with onlineUserOnly, only handed to receivers online, not
     * kept. A blocked sender, an unknown user or group, or a non-member fails. Returns the id.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // priority and offlinePushInfo are ignored here, while the SDK uses them to rank group
        // messages and to push to receivers who are offline; the callback gets progress 100 at
        // once, then success.
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return message == null ? null : message.msgID;
            }
            boolean toGroup = !TextUtils.isEmpty(groupID);
            if (message == null || toGroup == !TextUtils.isEmpty(receiver)
                    || message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_NONE
                    || message.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                ImState.fail(callback, ImState.ERR_INVALID, "need one receiver or group and an unsent message");
                return message == null ? null : message.msgID;
            }
            // A message gets its id only when it is sent here, whereas messages from the SDK's
            // create methods already carry one.
            if (message.msgID == null) {
                message.msgID = ImState.nextId("msg-");
            }
            ImState.stampSender(message, me);
            message.receiver = toGroup ? null : receiver;
            message.groupID = toGroup ? groupID : null;
            List<String> owners = new ArrayList<>();
            owners.add(me);
            String error = null;
            int code = 0;
            if (toGroup) {
                Map<String, V2TIMGroupMemberFullInfo> members = ImState.members.get(groupID);
                if (members == null) {
                    code = ImState.ERR_NOT_FOUND;
                    error = "group not found";
                } else if (!members.containsKey(me)) {
                    code = ImState.ERR_NO_PERMISSION;
                    error = "not a member of the group";
                } else {
                    message.seq = ++ImState.groups.get(groupID).lastSeq;
                    for (String id : members.keySet()) {
                        if (!id.equals(me)) {
                            owners.add(id);
                        }
                    }
                }
            } else if (!ImState.users.containsKey(receiver)) {
                code = ImState.ERR_NOT_FOUND;
                error = "user not found";
            } else if (ImState.mapOf(ImState.blacklists, receiver).containsKey(me)) {
                code = ImState.ERR_BLOCKED;
                error = "the receiver blocked you";
            } else {
                message.seq = ImState.next();
                if (!receiver.equals(me)) {
                    owners.add(receiver);
                }
            }
            if (code != 0) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                ImState.fail(callback, code, error);
                return message.msgID;
            }
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            V2TIMMessage stored = message.copy();
            if (!onlineUserOnly) {
                ImState.messages.put(stored.msgID, stored);
            }
            for (String owner : owners) {
                boolean other = !owner.equals(me);
                if (other && ImState.receiveOption(owner, ImState.conversationIdOf(owner, stored)) == V2TIMMessage.V2TIM_NOT_RECEIVE_MESSAGE) {
                    continue;
                }
                if (!onlineUserOnly) {
                    ImState.file(owner, stored, other && !stored.isExcludedFromUnreadCount());
                }
                if (other) {
                    ImState.deliver(owner, stored);
                }
            }
            if (callback != null) {
                ImState.post(() -> {
                    callback.onProgress(100);
                    callback.onSuccess(message);
                });
            }
            return message.msgID;
        }
    }

    /** Up to count messages with userID older than lastMsg (or the newest when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(ImState.c2cID(userID), count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(ImState.groupConversationID(groupID), count, lastMsg, callback);
    }

    private void history(String conversationID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            V2TIMConversation c = ImState.mapOf(ImState.conversations, me).get(conversationID);
            List<V2TIMMessage> all = c == null ? Collections.emptyList() : c.messages;
            int end = all.size();
            if (lastMsg != null) {
                end = 0;
                for (int i = 0; i < all.size(); i++) {
                    if (all.get(i).msgID.equals(lastMsg.msgID)) {
                        end = i;
                    }
                }
            }
            List<V2TIMMessage> out = new ArrayList<>();
            for (int i = end - 1; i >= 0 && out.size() < count; i--) {
                out.add(all.get(i).copy());
            }
            ImState.ok(callback, out);
        }
    }

    /** The messages with these ids that the logged-in user can see. */
    public void findMessages(List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            List<V2TIMMessage> out = new ArrayList<>();
            for (String id : messageIDList) {
                V2TIMMessage m = ImState.messages.get(id);
                if (m != null && ImState.canSee(me, m)) {
                    out.add(m.copy());
                }
            }
            ImState.ok(callback, out);
        }
    }

    /**
     * Writes the message's content (elements and cloud custom data) to the service. A copy older
     * than the service's (modified since it was handed out) gets ERR_MODIFY_CONFLICT with the
     * current message.
     */
    public void modifyMessage(V2TIMMessage msg, V2TIMCompleteCallback<V2TIMMessage> callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.loginUser;
            V2TIMMessage stored = me == null ? null : ImState.stored(me, msg);
            int code = me == null ? ImState.ERR_NOT_LOGGED_IN : stored == null ? ImState.ERR_NOT_FOUND
                    : msg.version != stored.version ? ImState.ERR_MODIFY_CONFLICT : 0;
            if (code == 0) {
                stored.textElem = msg.textElem;
                stored.customElem = msg.customElem == null ? null : msg.customElem.copy();
                stored.setCloudCustomData(msg.getCloudCustomData());
                msg.version = ++stored.version;
                V2TIMConversation c = ImState.mapOf(ImState.conversations, me).get(ImState.conversationIdOf(me, stored));
                if (c != null && c.lastMessage == stored) {
                    ImState.announce(me, false, Collections.singletonList(c));
                }
            }
            V2TIMMessage result = stored == null ? msg : stored.copy();
            String desc = code == 0 ? "" : code == ImState.ERR_MODIFY_CONFLICT ? "modified elsewhere" : "message not found";
            if (callback != null) {
                ImState.post(() -> callback.onComplete(code, desc, result));
            }
        }
    }

    /** Sets extensions of a sent message; each result tells whether its key was set. */
    public void setMessageExtensions(V2TIMMessage message, List<V2TIMMessageExtension> extensions,
                                     V2TIMValueCallback<List<V2TIMMessageExtensionResult>> callback) {
        synchronized (ImState.LOCK) {
            // No check is made here that the message was sent with extension support turned on,
            // which the SDK requires before extensions can be set.
            V2TIMMessage stored = target(message, callback);
            if (stored != null) {
                ImState.ok(callback, setExtensions(stored, extensions));
            }
        }
    }

    public void getMessageExtensions(V2TIMMessage message, V2TIMValueCallback<List<V2TIMMessageExtension>> callback) {
        synchronized (ImState.LOCK) {
            V2TIMMessage stored = target(message, callback);
            if (stored != null) {
                ImState.ok(callback, extensionsOf(stored));
            }
        }
    }

    /** Deletes the given keys (all when the list is null or empty); an absent key gets ERR_NOT_FOUND. */
    public void deleteMessageExtensions(V2TIMMessage message, List<String> keys,
                                        V2TIMValueCallback<List<V2TIMMessageExtensionResult>> callback) {
        synchronized (ImState.LOCK) {
            V2TIMMessage stored = target(message, callback);
            if (stored == null) {
                return;
            }
            Map<String, String> map = ImState.mapOf(ImState.extensions, stored.msgID);
            List<V2TIMMessageExtensionResult> results = new ArrayList<>();
            for (String key : keys == null || keys.isEmpty() ? new ArrayList<>(map.keySet()) : keys) {
                boolean had = map.containsKey(key);
                map.remove(key);
                results.add(new V2TIMMessageExtensionResult(had ? 0 : ImState.ERR_NOT_FOUND));
            }
            ImState.ok(callback, results);
        }
    }

    /** Who may receive a user's one-to-one messages: a V2TIMMessage receive option. */
    public void setC2CReceiveMessageOpt(List<String> userIDList, int opt, V2TIMCallback callback) {
        synchronized (ImState.LOCK) {
            String me = ImState.requireLogin(callback);
            if (me == null) {
                return;
            }
            if (userIDList == null || userIDList.isEmpty() || !isOption(opt)) {
                ImState.fail(callback, ImState.ERR_INVALID, "invalid users or option");
                return;
            }
            for (String id : userIDList) {
                setOption(me, ImState.c2cID(id), opt);
            }
            ImState.ok(callback);
        }
    }

    private static boolean isOption(int opt) {
        return opt >= V2TIMMessage.V2TIM_RECEIVE_MESSAGE && opt <= V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE;
    }

    private static void setOption(String me, String conversationID, int opt) {
        ImState.mapOf(ImState.receiveOptions, me).put(conversationID, opt);
        V2TIMConversation c = ImState.mapOf(ImState.conversations, me).get(conversationID);
        if (c != null) {
            ImState.announce(me, false, Collections.singletonList(c));
            ImState.unreadChanged(me);
        }
    }

    private static V2TIMMessage target(V2TIMMessage message, V2TIMValueCallback<?> callback) {
        String me = ImState.requireLogin(callback);
        V2TIMMessage stored = me == null ? null : ImState.stored(me, message);
        if (me != null && stored == null) {
            ImState.fail(callback, ImState.ERR_NOT_FOUND, "message not found or not sent");
        }
        return stored;
    }

    static List<V2TIMMessageExtension> extensionsOf(V2TIMMessage stored) {
        List<V2TIMMessageExtension> out = new ArrayList<>();
        for (Map.Entry<String, String> e : ImState.mapOf(ImState.extensions, stored.msgID).entrySet()) {
            out.add(V2TIMMessageExtension.of(e.getKey(), e.getValue()));
        }
        return out;
    }

    static List<V2TIMMessageExtensionResult> setExtensions(V2TIMMessage stored, List<V2TIMMessageExtension> extensions) {
        Map<String, String> map = ImState.mapOf(ImState.extensions, stored.msgID);
        List<V2TIMMessageExtensionResult> results = new ArrayList<>();
        for (V2TIMMessageExtension e : extensions) {
            if (TextUtils.isEmpty(e.getExtensionKey())) {
                results.add(new V2TIMMessageExtensionResult(ImState.ERR_INVALID));
            } else {
                map.put(e.getExtensionKey(), e.getExtensionValue());
                results.add(new V2TIMMessageExtensionResult(0));
            }
        }
        return results;
    }
}
