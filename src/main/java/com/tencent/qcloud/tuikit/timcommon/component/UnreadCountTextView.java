/*
 * Builds its pill background and text style once, at construction; callers set the count itself
 * with setText.
 */
package com.tencent.qcloud.tuikit.timcommon.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.tencent.qcloud.tuikit.timcommon.R;

/** An unread count: white figures on a red pill. */
public class UnreadCountTextView extends AppCompatTextView {
    public UnreadCountTextView(Context context) {
        this(context, null);
    }

    public UnreadCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.timcommon_unread_bg));
        // The 9dp radius is half of the 18dp minimum height, so a one-digit count draws as a
        // circle and longer counts stretch into a pill.
        background.setCornerRadius(9 * density);
        setBackground(background);
        setTextColor(ContextCompat.getColor(context, R.color.timcommon_unread_text));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (18 * density));
        setMinHeight((int) (18 * density));
        // The 5dp side padding keeps the figures off the rounded ends; at density 2 that is 10px
        // on each side within a 36px minimum.
        setPadding((int) (5 * density), 0, (int) (5 * density), 0);
    }
}
