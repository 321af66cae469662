/*
 * A read-only holder for one notice from the server, with every field a string, type included.
 */
package com.z048.android.im.main.ui.activity.bean;

/**
 * A notice of a like or comment: type "1" to "3" on a moments post, "11" to "13" on a video, whose
 * id is contentId. userName, nickName and avatar are the sender's; image or video shows the item.
 */
public class DynamicMsgBeen {

    private String contentId;
    /**
     * Compared as text, so callers match "1" rather than the number 1.
     */
    private String type;
    private String userName;
    private String nickName;
    private String avatar;
    private String content;
    private String createTime;
    private String image;
    private String video;

    public String getContentId() {
        return contentId;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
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

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }
}
