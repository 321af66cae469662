/*
 * A frame layout with only the two standard constructors, so it can be built in code or inflated
 * from XML with attributes.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Preview of the message being quoted or replied to above the chat input (a frame). */
public class ReplyPreviewBar extends FrameLayout {

    public ReplyPreviewBar(Context context) {
        super(context);
    }

    public ReplyPreviewBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
