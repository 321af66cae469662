/*
 * Carries a group's public profile from AddMorePresenter to AddMoreDetailActivity; because it is
 * Serializable, AddMoreActivity can pass it as the "content" Intent extra.
 */
package com.tencent.qcloud.tuikit.tuicontact.bean;

import java.io.Serializable;

/** A group's public profile, as the join page shows it. */
public class GroupInfo implements Serializable {
    private String id;
    private String groupName;
    /**
     * May be null when the group has no notice; AddMoreDetailActivity.groupDetail prints it as
     * empty text.
     */
    private String notification;
    private int memberCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }
}
