package com.z048.android.im.main.event;

import com.z048.android.im.main.ui.activity.bean.VideoBeen;

/** For the video lists: a video was liked or unliked ("like"), deleted ("delete") or commented on ("comment"). */
public class VideoListActivityEvent extends VideoBeenEvent {

    public VideoListActivityEvent(String code, VideoBeen videoBeen) {
        super(code, videoBeen);
    }
}
