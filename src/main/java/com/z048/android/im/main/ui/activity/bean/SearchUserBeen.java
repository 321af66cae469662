/*
 * One read-only type serves both lists of SearchUserResultBeen, so which fields matter depends on
 * the list an entry came from.
 */
package com.z048.android.im.main.ui.activity.bean;

/**
 * A user (username, txUserName: the IM id, nickname, avatar, isFriend) or a group (groupId, name,
 * avatar, isInGroup) found by a search; the flags are "true" or "false".
 */
public class SearchUserBeen {

    private String username;
    private String txUserName;
    private String nickname;
    private String avatar;
    /**
     * Strings, so a check reads "true".equals(isFriend), which also treats null as false.
     */
    private String isFriend;
    private String groupId;
    private String name;
    private String isInGroup;

    public String getUsername() {
        return username;
    }

    public String getTxUserName() {
        return txUserName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getIsInGroup() {
        return isInGroup;
    }
}
