/*
 * Keeps the 6dp rounded-corner clipping of RoundCornerImageView unchanged; both constructors just
 * pass through.
 */
package com.tencent.qcloud.tuikit.timcommon.component.gatherimage;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qcloud.tuikit.timcommon.component.RoundCornerImageView;

/** A profile's or group's avatar. */
public class ShadeImageView extends RoundCornerImageView {
    public ShadeImageView(Context context) {
        super(context);
    }

    public ShadeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
