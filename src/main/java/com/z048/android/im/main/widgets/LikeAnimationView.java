/*
 * Wraps the view_like_button layout and animates its ivLike child, which is looked up once in the
 * constructor.
 */
package com.z048.android.im.main.widgets;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.z048.android.im.R;

/**
 * A short video's like heart (view_like_button). Its selected state is the liked look, which the list
 * sets with setSelected; start() turns it liked with a short pulse.
 */
public class LikeAnimationView extends FrameLayout {

    private final View heart;

    public LikeAnimationView(Context context) {
        this(context, null);
    }

    public LikeAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_like_button, this, true);
        heart = findViewById(R.id.ivLike);
    }

    public void start() {
        // setSelected on a ViewGroup passes down to its children, so the heart takes the selected
        // state as well.
        setSelected(true);
        // Scale goes from 1 to 1.3 and back to 1 on both axes over 300 ms, a pulse that ends at
        // normal size.
        ObjectAnimator.ofPropertyValuesHolder(heart, PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.3f, 1f),
                PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.3f, 1f)).setDuration(300).start();
    }
}
