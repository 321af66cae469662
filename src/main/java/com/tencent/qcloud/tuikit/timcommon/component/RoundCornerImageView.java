/*
 * Rounds its corners by clipping to an outline set once in the constructor. The static helper is
 * shared with RoundFrameLayout.
 */
package com.tencent.qcloud.tuikit.timcommon.component;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/** A picture with rounded corners. */
public class RoundCornerImageView extends AppCompatImageView {
    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundCorners(this);
    }

    /** Clips the view to a rectangle with corners of 6dp. */
    static void roundCorners(View view) {
        // The radius is fixed from density at call time: 6dp is 18px at density 3.
        float radius = 6 * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Reads the view's current size each time the outline is requested, so the
                // rounding follows resizes.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Without this, the outline would shape only the shadow; clipping makes the content follow
        // it too.
        view.setClipToOutline(true);
    }
}
