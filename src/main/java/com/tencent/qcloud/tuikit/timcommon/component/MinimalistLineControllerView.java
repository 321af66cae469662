/*
 * Adds nothing to LineControllerView: both constructors pass through, so it inflates the same row
 * and reads the same attributes.
 */
package com.tencent.qcloud.tuikit.timcommon.component;

import android.content.Context;
import android.util.AttributeSet;

/** The settings row of the minimalist pages. */
public class MinimalistLineControllerView extends LineControllerView {
    public MinimalistLineControllerView(Context context) {
        super(context);
    }

    public MinimalistLineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
