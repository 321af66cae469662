/*
 * A JzvdStd subclass that adds no behaviour; both constructors pass straight to the base, so the
 * player can be named in layouts.
 */
package com.z048.android.im.main.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/** The app's standard video player (activity_common_video). */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
