/*
 * Holds one row of a contact list as ContactPresenter fills it. Friends, blacklisted users, group
 * members and joined groups all use the same fields, and getDisplayName picks the text that
 * ContactListView shows for the row.
 */
package com.tencent.qcloud.tuikit.tuicontact.bean;

import android.text.TextUtils;

/** A contact row: a user (friend or not) or, in the group list, a group. */
public class ContactItemBean {
    private String id;
    private String nickName;
    private String remark;
    private String avatarUrl;
    /**
     * True only for rows from the friend list; blacklist rows get false, and group and member rows
     * never set it.
     */
    private boolean friend;

    /** The user id, or the group id of a group. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    /** Nothing reads it; kept for UserDetailSettingActivity, which sets it. */
    public void setBlackList(boolean blackList) {
    }

    /** The remark, else the nickname, else the id. */
    public String getDisplayName() {
        // An empty string counts the same as null, so remark "" with nickname "Ann" and id "u1"
        // gives "Ann"; when both are empty the result is the id, which may itself be null.
        return !TextUtils.isEmpty(remark) ? remark : !TextUtils.isEmpty(nickName) ? nickName : id;
    }
}
