/*
 * A centred, clickable text view drawn on its own GradientDrawable. Its colour, corner radius and
 * padding come from screen density when it is constructed. The setters change that same drawable
 * later and invalidate the view so the change is redrawn.
 */
package com.tencent.qcloud.tuicore.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.tencent.qcloud.tuicore.R;

/** A text button on a rounded background of one colour, with an optional outline. */
public class CommonButton extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();

    public CommonButton(Context context) {
        this(context, null);
    }

    public CommonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        // Sizes in dp become pixels through density: at density 3, the padding is 36px across and
        // 18px up and down, and the corner radius is 18px.
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        setPadding(padding, padding / 2, padding, padding / 2);
        background.setCornerRadius(6 * density);
        background.setColor(ContextCompat.getColor(context, R.color.tuicore_button_bg));
        setTextColor(ContextCompat.getColor(context, R.color.tuicore_button_text));
        setBackground(background);
    }

    /** An outline of the colour resource, width in dp. */
    public void setStrokeStyle(int colorResId, int width) {
        // width is in dp and is truncated to whole pixels, so 1dp at density 2.75 gives 2px.
        // colorResId is a resource id, unlike setBgColor, which takes a colour value.
        background.setStroke((int) (width * getResources().getDisplayMetrics().density),
                ContextCompat.getColor(getContext(), colorResId));
        invalidate();
    }

    public void setBgColor(int color) {
        background.setColor(color);
        invalidate();
    }
}
