/*
 * An AppCompatSeekBar subclass with only the two standard constructors, so all stepping comes from
 * the base seek bar's max and progress.
 */
package com.z048.android.im.main.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/** The font-size slider: a seek bar whose max gives the number of steps, each marked by a tick. */
public class SegmentSeekBar extends AppCompatSeekBar {

    public SegmentSeekBar(Context context) {
        super(context);
    }

    public SegmentSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
