/*
 * Holds a feed post as private fields with plain getters and setters. Being Serializable lets it
 * travel in an Intent or Bundle extra together with its comment and like lists, whose element
 * types are Serializable too.
 */
package com.example.moments.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One post of the feed: type 1 text, 2 pictures (image: URLs joined by ","), 3 video (video and
 * its cover videoImg); evea holds its comments and fabulous its likes. Equality is identity.
 */
public class ExploreDongtaiBean implements Serializable {

    private String id;
    /**
     * Compared with the adapter's myId to decide whether to show the delete button.
     */
    private String userid;
    private String nickname;
    private String avatar;
    private String content;
    /**
     * Decides what the feed row shows: the grid only for 2, the video cover only for 3.
     */
    private int type;
    /**
     * The feed splits it on "," without trimming, so a space after a comma stays in the URL.
     */
    private String image;
    private String video;
    private String videoImg;
    /**
     * Shown as given, with no parsing.
     */
    private String createTime;
    /**
     * May be null; the feed treats null as no comments and removes deleted comments from this list
     * in place.
     */
    private List<ExplorePostPinglunBean> evea;
    /**
     * May be null; the feed then shows no like line.
     */
    private List<ExplorePostDianzanBean> fabulous;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<ExplorePostPinglunBean> getEvea() {
        return evea;
    }

    public void setEvea(List<ExplorePostPinglunBean> evea) {
        this.evea = evea;
    }

    public List<ExplorePostDianzanBean> getFabulous() {
        return fabulous;
    }

    public void setFabulous(List<ExplorePostDianzanBean> fabulous) {
        this.fabulous = fabulous;
    }
}
