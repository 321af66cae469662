/*
 * A plain FrameLayout subclass: both constructors pass through, and it adds no measuring or layout
 * of its own.
 */
package com.tencent.qcloud.tuikit.timcommon.minimalistui.widget.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds a message's content with its time in the same line. */
public class TimeInLineTextLayout extends FrameLayout {
    public TimeInLineTextLayout(Context context) {
        super(context);
    }

    public TimeInLineTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
