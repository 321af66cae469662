/*
 * Extends JzvdStd to hold back its controls before the first playback and to pass progress ticks
 * on. While the flag is set, setAllControlsVisiblity forces the top bar, bottom bar and start
 * button to INVISIBLE. onStatePlaying clears the flag before the base runs, so from then on the
 * base's own visibilities apply.
 */
package com.z048.android.im.main.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The player of a short video page. While {@link #isFirstAllControlsVisiblity} is set (the list sets it
 * before each start), the control bars and start button stay hidden until the video plays.
 */
public class ShortVideoJzvdStd extends JzvdStd {

    public boolean isFirstAllControlsVisiblity;

    /** Told the percent played and the position (ms) at each progress tick. */
    public interface OnProgressListener {
        void onProgress(int progress, long position);
    }

    public OnProgressListener onProgressListener;

    public ShortVideoJzvdStd(Context context) {
        super(context);
    }

    public ShortVideoJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        if (isFirstAllControlsVisiblity) {
            // INVISIBLE rather than GONE keeps the space of these views, so the layout does not
            // shift when they appear.
            topCon = INVISIBLE;
            bottomCon = INVISIBLE;
            startBtn = INVISIBLE;
        }
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
    }

    @Override
    public void onStatePlaying() {
        // The flag is cleared before super, so any visibility update the base makes while entering
        // the playing state already sees it as false.
        isFirstAllControlsVisiblity = false;
        super.onStatePlaying();
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        // The base handles the tick first; the listener gets only the percent and the position,
        // not the duration.
        super.onProgress(progress, position, duration);
        if (onProgressListener != null) {
            onProgressListener.onProgress(progress, position);
        }
    }
}
