/*
 * Extends the moments library's comment bean with an avatar, a time string and the commenter's
 * UserBean.
 */
package com.z048.android.im.main.ui.activity.bean;

import com.example.moments.bean.UserBean;

/** A comment of a post, with its writer's avatar, its time and its writer. */
public class ExplorePostPinglunBean extends com.example.moments.bean.ExplorePostPinglunBean {

    private String avatar;
    private String creattime;
    /**
     * The only added field with a getter; avatar and creattime have setters only in this class.
     */
    private UserBean commentsUser;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreattime(String creattime) {
        this.creattime = creattime;
    }

    public UserBean getCommentsUser() {
        return commentsUser;
    }

    public void setCommentsUser(UserBean commentsUser) {
        this.commentsUser = commentsUser;
    }
}
