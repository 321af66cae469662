/*
 * Subclasses the platform VideoView without changes, so playback, controls and lifecycle are the
 * platform's own.
 */
package com.tencent.qcloud.tuikit.timcommon.component.videoview;

import android.content.Context;
import android.util.AttributeSet;

/** The kit's video player view, on the platform's. */
public class VideoView extends android.widget.VideoView {
    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
