/*
 * Applies the same 6dp outline clipping as RoundCornerImageView to a frame, so every child is cut
 * at the corners as well.
 */
package com.tencent.qcloud.tuikit.timcommon.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame whose content is clipped to rounded corners. */
public class RoundFrameLayout extends FrameLayout {
    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundCornerImageView.roundCorners(this);
    }
}
