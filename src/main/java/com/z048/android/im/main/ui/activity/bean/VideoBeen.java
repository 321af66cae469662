/*
 * Serializable, so a whole list can be passed to VideoShortActivity under "dataList". Every field
 * is a string, counts and sizes included. The viewer's flags and the counts that go with them have
 * setters, so a like, save, share or follow can change the video in place. The identity, media and
 * link fields are read-only.
 */
package com.z048.android.im.main.ui.activity.bean;

import java.io.Serializable;

/**
 * A short video with its author, counts and the viewer's flags ("true"/"false": isLike, isCollect,
 * isFocus on the author, isInGroup of the linked group). width/heigh are the frame's size; a
 * non-null other marks an entry that is not a video to play.
 */
public class VideoBeen implements Serializable {

    private String id;
    private String userName;
    private String userNick;
    private String userAvatar;
    private String workNo;
    private String about;
    private String url;
    private String cover;
    /**
     * Width and height are strings, so a layout must parse them, e.g. "720" and "1280" for a
     * portrait frame, before computing an aspect ratio.
     */
    private String width;
    private String heigh;
    private String createTime;
    /**
     * Each flag pairs with a count, isLike with likeCnt and isCollect with collectCnt, so flipping
     * one means updating the other.
     */
    private String isLike;
    private String likeCnt;
    private String isCollect;
    private String collectCnt;
    private String commentsCnt;
    private String shareCnt;
    /**
     * lookCnt has no setter, so only the server's figure is shown.
     */
    private String lookCnt;
    private String isFocus;
    private String isInGroup;
    /**
     * linkGroupId and linkGroupName name the group that isInGroup refers to.
     */
    private String linkGroupId;
    private String linkGroupName;
    private String other;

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

    public String getWorkNo() {
        return workNo;
    }

    public String getAbout() {
        return about;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public String getWidth() {
        return width;
    }

    public String getHeigh() {
        return heigh;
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

    public void setLikeCnt(String likeCnt) {
        this.likeCnt = likeCnt;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getCollectCnt() {
        return collectCnt;
    }

    public void setCollectCnt(String collectCnt) {
        this.collectCnt = collectCnt;
    }

    public String getCommentsCnt() {
        return commentsCnt;
    }

    public void setCommentsCnt(String commentsCnt) {
        this.commentsCnt = commentsCnt;
    }

    public String getShareCnt() {
        return shareCnt;
    }

    public void setShareCnt(String shareCnt) {
        this.shareCnt = shareCnt;
    }

    public String getLookCnt() {
        return lookCnt;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    public String getIsInGroup() {
        return isInGroup;
    }

    public String getLinkGroupId() {
        return linkGroupId;
    }

    public String getLinkGroupName() {
        return linkGroupName;
    }

    public String getOther() {
        return other;
    }
}
