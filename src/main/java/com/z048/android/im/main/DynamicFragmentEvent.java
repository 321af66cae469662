package com.z048.android.im.main;

/**
 * A change made to a feed post on another screen, for the feed list: "like" and "comment" carry
 * the post's position in the list and the new count (num) and like id; "hide_msg" with msg "0"
 * hides the unread banner.
 */
public class DynamicFragmentEvent {

    private final String code;
    private String msg;
    private int position;
    private String num;
    private String likeId;

    public DynamicFragmentEvent(String code) {
        this.code = code;
    }

    public DynamicFragmentEvent(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getLikeId() {
        return likeId;
    }

    public void setLikeId(String likeId) {
        this.likeId = likeId;
    }
}
