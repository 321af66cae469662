/*
 * A text view that plays a spin-and-fade when startFollowAnimation is called and then reports the
 * end to a single listener. Each call builds a fresh ObjectAnimator that changes rotation and
 * alpha together.
 */
package com.z048.android.im.main.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The "+" follow badge on a short video's avatar: spins away when tapped, then tells its listener. */
public class FollowAnimationButton extends AppCompatTextView {

    /**
     * Length of the animation in milliseconds; it is visible to the rest of the package.
     */
    static final long DURATION = 500;

    public interface OnListener {
        void onAnimationEnd();
    }

    private OnListener listener;

    public FollowAnimationButton(Context context) {
        super(context);
    }

    public FollowAnimationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    /** Spins and fades the badge out; once done it is restored (the list hides it) and the listener runs. */
    public void startFollowAnimation() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(ROTATION, 0f, 360f), PropertyValuesHolder.ofFloat(ALPHA, 1f, 0f));
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Rotation and alpha are reset at the end; a full turn already looks like 0
                // degrees, but alpha left at 0 would keep the view invisible if it is shown again.
                setRotation(0f);
                setAlpha(1f);
                // The listener is read when the animation ends, so one set during the animation is
                // the one that gets called.
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }
}
