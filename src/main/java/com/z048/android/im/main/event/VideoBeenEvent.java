package com.z048.android.im.main.event;

import com.z048.android.im.main.ui.activity.bean.VideoBeen;

/** An event about a short video: what happened (code) and the video. */
public abstract class VideoBeenEvent {

    private final String code;
    private VideoBeen videoBeen;

    protected VideoBeenEvent(String code, VideoBeen videoBeen) {
        this.code = code;
        this.videoBeen = videoBeen;
    }

    public String getCode() {
        return code;
    }

    public VideoBeen getVideoBeen() {
        return videoBeen;
    }

    public void setVideoBeen(VideoBeen videoBeen) {
        this.videoBeen = videoBeen;
    }
}
