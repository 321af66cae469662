/*
 * Mutable view model of one IM conversation, filled by ConversationUtils and sorted and
 * deduplicated by ConversationPresenter. Identity rests on the conversation id alone, so a fresh
 * copy of a conversation replaces the old one in a list by remove and add.
 */
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** A conversation as the list shows it; equal when the conversation id is. */
public class ConversationInfo {
    /**
     * The only field equals and hashCode use; two infos that both have a null id are equal.
     */
    private String conversationId;
    private String id;
    private boolean group;
    private String title;
    /**
     * The unread message count; the list puts it into the title when it is above zero.
     */
    private int unRead;
    private boolean top;
    /**
     * The sort key after the pinned flag; ConversationPresenter orders by it in descending order.
     */
    private long orderKey;
    private TUIMessageBean lastMessage;
    private boolean markFold;
    /**
     * Empty by default; the setter stores the caller's list as it is.
     */
    private List<Long> markList = new ArrayList<>();
    /**
     * ConversationPresenter checks this list to keep only one group's conversations.
     */
    private List<String> conversationGroupList = new ArrayList<>();

    /** "c2c_" + user id or "group_" + group id. */
    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /** The user id or the group id. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    /** Higher for conversations with newer activity. */
    public long getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(long orderKey) {
        this.orderKey = orderKey;
    }

    /** Null for a conversation without messages. */
    public TUIMessageBean getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(TUIMessageBean lastMessage) {
        this.lastMessage = lastMessage;
    }

    /** True when the conversation is folded under a mark group. */
    public boolean isMarkFold() {
        return markFold;
    }

    public void setMarkFold(boolean markFold) {
        this.markFold = markFold;
    }

    /** The conversation's marks (V2TIMConversation mark bits). */
    public List<Long> getMarkList() {
        return markList;
    }

    public void setMarkList(List<Long> markList) {
        this.markList = markList;
    }

    /** The names of the conversation groups it is in. */
    public List<String> getConversationGroupList() {
        return conversationGroupList;
    }

    public void setConversationGroupList(List<String> conversationGroupList) {
        this.conversationGroupList = conversationGroupList;
    }

    @Override
    public boolean equals(Object o) {
        // Also false for null, since instanceof is false for it.
        return o instanceof ConversationInfo && Objects.equals(conversationId, ((ConversationInfo) o).conversationId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(conversationId);
    }
}
