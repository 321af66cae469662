package com.z048.android.im.main.event;

import com.z048.android.im.main.ui.activity.bean.VideoBeen;

/** For the video pages: a comment was added to the video ("add_comment") or deleted ("delete_comment"). */
public class VideoShortFragmentEvent extends VideoBeenEvent {

    public VideoShortFragmentEvent(String code, VideoBeen videoBeen) {
        super(code, videoBeen);
    }
}
