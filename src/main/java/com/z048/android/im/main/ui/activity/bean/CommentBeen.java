/*
 * Holds a comment's server fields behind getters. Only the like flag and the like count have
 * setters, so a like can be shown at once by changing the object in place.
 */
package com.z048.android.im.main.ui.activity.bean;

import java.util.List;

/** A comment on a short video, or a reply under one; isLike is "true" when the viewer liked it. */
public class CommentBeen {

    private String id;
    private String userName;
    private String userNick;
    private String userAvatar;
    private String content;
    private String createTime;
    private String isLike;
    private String likeCnt;
    /**
     * The same type, nested, so each reply carries its own like state.
     */
    private List<CommentBeen> replyList;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getLikeCnt() {
        return likeCnt;
    }

    /**
     * The count is kept as text, so a change means parsing it and writing back a string.
     */
    public void setLikeCnt(String likeCnt) {
        this.likeCnt = likeCnt;
    }

    /** The first replies, shown under the comment. */
    public List<CommentBeen> getReplyList() {
        return replyList;
    }
}
