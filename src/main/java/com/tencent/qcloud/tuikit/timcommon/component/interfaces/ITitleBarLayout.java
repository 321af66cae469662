/*
 * The contract a title bar implements: set a title at one of three positions, and replace the left
 * or right click handler.
 */
package com.tencent.qcloud.tuikit.timcommon.component.interfaces;

import android.view.View;

/** A title bar: a left group (back), a title in the middle and a right group. */
public interface ITitleBarLayout {
    enum Position {
        LEFT,
        MIDDLE,
        RIGHT
    }

    void setTitle(String title, Position position);

    void setOnLeftClickListener(View.OnClickListener listener);

    void setOnRightClickListener(View.OnClickListener listener);
}
