package com.z048.android.im.main.event;

/** For the main screen: "video_comment" opens the comment sheet of the video. */
public class MainActivityEvent extends VideoBeenEvent {

    public MainActivityEvent(String code) {
        super(code, null);
    }
}
