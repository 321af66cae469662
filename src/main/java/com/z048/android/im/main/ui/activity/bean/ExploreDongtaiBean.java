/*
 * Serializable, so a post can travel in an intent's extras. Most fields are read-only; the counts
 * and likeId have setters so a like or comment can update the post in place. The comment and like
 * lists are created empty on first read, so callers can add to them without a null check.
 */
package com.z048.android.im.main.ui.activity.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A post of a user's feed, with its counts: likeId is the viewer's like ("" or null: none, "-1": being
 * sent, otherwise its server id). type 2 has pictures (image: URLs joined by ","), 3 a video.
 */
public class ExploreDongtaiBean implements Serializable {

    private String id;
    private String username;
    private String nickname;
    private String avatar;
    private String content;
    private String createTime;
    private int type;
    private String image;
    private String video;
    private String videoImg;
    /**
     * Counts are strings, so an increment means parsing and writing back, e.g. "4" to "5".
     */
    private String likeCnt;
    private String commentsCnt;
    private String likeId;
    private List<ExplorePostPinglunBean> evea;
    private List<ExplorePostDianzanBean> fabulous;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public String getLikeCnt() {
        return likeCnt;
    }

    public void setLikeCnt(String likeCnt) {
        this.likeCnt = likeCnt;
    }

    public String getCommentsCnt() {
        return commentsCnt;
    }

    public void setCommentsCnt(String commentsCnt) {
        this.commentsCnt = commentsCnt;
    }

    public String getLikeId() {
        return likeId;
    }

    public void setLikeId(String likeId) {
        this.likeId = likeId;
    }

    /** The comments, an empty list to fill when there are none yet. */
    public List<ExplorePostPinglunBean> getEvea() {
        // The new list is stored in the field, so items added to the returned list stay with the
        // post.
        if (evea == null) {
            evea = new ArrayList<>();
        }
        return evea;
    }

    public List<ExplorePostDianzanBean> getFabulous() {
        // Created lazily in the same way as the comments.
        if (fabulous == null) {
            fabulous = new ArrayList<>();
        }
        return fabulous;
    }
}
