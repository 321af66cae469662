/*
 * Callbacks from the feed list to the screen that hosts it: taps on comments, the like/comment
 * button, users, pictures and videos, and the removal of one's own posts and comments. Each call
 * carries the post, comment or id it concerns, and what happens next is up to the implementer.
 */
package com.example.moments.listener;

import android.view.View;

import com.example.moments.bean.ExploreDongtaiBean;
import com.example.moments.bean.ExplorePostPinglunBean;

/** What the feed list hands to its screen. */
public interface Explore_dongtai1_listener {

    /** A comment was tapped: reply to it under the post pyId. */
    void onPinlunEdit(View v, String pyId, ExplorePostPinglunBean pinglun);

    /** The post's like/comment button was tapped. */
    void onClickEdit(ExploreDongtaiBean item, View v, int pos);

    /** One's own post was removed from the list. */
    void deletePengyouquan(ExploreDongtaiBean bean);

    /** One's own comment was removed from the post pyId. */
    void deleteMypinglun(String pyId, ExplorePostPinglunBean pinglun);

    void imageOnclick();

    void onClickUser(String userId);

    void videoOnclick(String typeImg, String typeHttpUrl);
}
