// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** One conversation of the logged-in user, as it stood when it was handed out. */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;
    public static final long V2TIM_CONVERSATION_MARK_TYPE_STAR = 1;
    public static final long V2TIM_CONVERSATION_MARK_TYPE_UNREAD = 2;

    String conversationID;
    int type;
    String userID;
    String groupID;
    String showName;
    int unreadCount;
    int recvOpt;
    boolean pinned;
    long orderKey;
    V2TIMMessage lastMessage;
    List<Long> markList = new ArrayList<>();
    List<String> conversationGroupList = new ArrayList<>();
    /** The service's own copy of the conversation's messages, oldest first. */
    final List<V2TIMMessage> messages = new ArrayList<>();

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    /** The friend remark, else the nickname, else the id; a group's name. */
    public String getShowName() {
        return showName;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getRecvOpt() {
        return recvOpt;
    }

    public boolean isPinned() {
        return pinned;
    }

    /** Larger is more recent. */
    public long getOrderKey() {
        return orderKey;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public List<Long> getMarkList() {
        return markList;
    }

    public List<String> getConversationGroupList() {
        return conversationGroupList;
    }
}
