// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

/** Picks conversations: by type, conversation group, mark and unread; unset parts match all. */
public class V2TIMConversationListFilter {
    private int conversationType;
    private String conversationGroup;
    private long markType;
    private boolean hasUnreadCount;

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public String getConversationGroup() {
        return conversationGroup;
    }

    public void setConversationGroup(String conversationGroup) {
        this.conversationGroup = conversationGroup;
    }

    public long getMarkType() {
        return markType;
    }

    public void setMarkType(long markType) {
        this.markType = markType;
    }

    public boolean isHasUnreadCount() {
        return hasUnreadCount;
    }

    public void setHasUnreadCount(boolean hasUnreadCount) {
        this.hasUnreadCount = hasUnreadCount;
    }

    boolean matches(V2TIMConversation c) {
        return (conversationType == 0 || c.type == conversationType)
                && (conversationGroup == null || conversationGroup.isEmpty() || c.conversationGroupList.contains(conversationGroup))
                && (markType == 0 || c.markList.contains(markType))
                && (!hasUnreadCount || c.unreadCount > 0);
    }
}
