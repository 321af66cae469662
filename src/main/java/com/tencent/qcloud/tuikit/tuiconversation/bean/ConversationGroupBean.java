/*
 * Plain data holder for one conversation group tab: a title, a sort weight and an unread total, as
 * extension data hands them to the tab code.
 */
package com.tencent.qcloud.tuikit.tuiconversation.bean;

/** A conversation group as the list's group tabs show it; lower weights come first. */
public class ConversationGroupBean {
    private String title;
    private int weight;
    /**
     * Kept as a long; the tab code casts it to int for display.
     */
    private long unreadCount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /** Unread messages of the group's conversations. */
    public long getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }
}
