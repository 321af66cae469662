/*
 * Extends the moments library's like bean with just an avatar field and its accessors.
 */
package com.z048.android.im.main.ui.activity.bean;

/** A like of a post, with the liker's avatar. */
public class ExplorePostDianzanBean extends com.example.moments.bean.ExplorePostDianzanBean {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
