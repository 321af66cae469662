/*
 * Adds nothing to ProgressBar, so layouts can name it; its constructors serve creation in code and
 * XML inflation.
 */
package com.tencent.qcloud.tuikit.tuichat.component.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** Progress of a file's download or upload in a message (the platform progress bar). */
public class ChatRingProgressBar extends ProgressBar {

    public ChatRingProgressBar(Context context) {
        super(context);
    }

    public ChatRingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
