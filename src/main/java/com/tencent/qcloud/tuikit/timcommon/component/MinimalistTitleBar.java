/*
 * Passes both constructors to TitleBarLayout unchanged, so it shows the same layout with the same
 * default back action.
 */
package com.tencent.qcloud.tuikit.timcommon.component;

import android.content.Context;
import android.util.AttributeSet;

/** The title bar of the minimalist pages. */
public class MinimalistTitleBar extends TitleBarLayout {
    public MinimalistTitleBar(Context context) {
        super(context);
    }

    public MinimalistTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
