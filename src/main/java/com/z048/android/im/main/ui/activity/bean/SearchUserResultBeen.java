/*
 * Two lists of the same SearchUserBeen type, users in user and groups in group, with getters only.
 */
package com.z048.android.im.main.ui.activity.bean;

import java.util.List;

/** The users and the groups a search or a lookup found. */
public class SearchUserResultBeen {

    private List<SearchUserBeen> user;
    private List<SearchUserBeen> group;

    public List<SearchUserBeen> getUser() {
        return user;
    }

    public List<SearchUserBeen> getGroup() {
        return group;
    }
}
