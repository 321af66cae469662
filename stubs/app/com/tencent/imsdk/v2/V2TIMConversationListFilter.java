// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

/** Picks conversations: by conversation group and mark; unset parts match all. */
public class V2TIMConversationListFilter {
    private String conversationGroup;
    private long markType;

    public String getConversationGroup() {
        return conversationGroup;
    }

    public void setConversationGroup(String conversationGroup) {
        this.conversationGroup = conversationGroup;
    }

    public void setMarkType(long markType) {
        this.markType = markType;
    }

    boolean matches(V2TIMConversation c) {
        return (conversationGroup == null || conversationGroup.isEmpty() || c.conversationGroupList.contains(conversationGroup))
                && (markType == 0 || c.markList.contains(markType));
    }
}
