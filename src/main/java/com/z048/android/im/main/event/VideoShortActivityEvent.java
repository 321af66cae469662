package com.z048.android.im.main.event;

/** For VideoShortActivity: "video_comment" opens the comment sheet of the video. */
public class VideoShortActivityEvent extends VideoBeenEvent {

    public VideoShortActivityEvent(String code) {
        super(code, null);
    }
}
