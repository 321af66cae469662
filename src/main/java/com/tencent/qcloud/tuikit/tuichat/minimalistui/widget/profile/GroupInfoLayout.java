/*
 * Adds nothing to LinearLayout; its two constructors let it be built in code or inflated from XML.
 */
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A group's profile page content (a vertical layout). */
public class GroupInfoLayout extends LinearLayout {

    public GroupInfoLayout(Context context) {
        super(context);
    }

    public GroupInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
