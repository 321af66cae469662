/*
 * Inflates a fixed row layout into itself and reads the three menu attributes once, at
 * construction. They set the title and decide which right-hand widgets are visible. After that,
 * callers change the texts through the setters, or reach the right text, icon and switch through
 * the getters to style them or attach listeners.
 */
package com.tencent.qcloud.tuicore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.R;

/**
 * A settings row: its text (attr menuText), a value text on the right, and on the right either a
 * switch (menuSwitch) or an arrow, with an optional picture before it (menuIcon).
 */
public class CommonMenuLayout extends LinearLayout {
    private final TextView textView;
    private final TextView rightText;
    private final ImageView rightSecondIcon;
    private final CompoundButton switchRight;

    public CommonMenuLayout(Context context) {
        this(context, null);
    }

    public CommonMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.tuicore_common_menu_layout, this, true);
        textView = findViewById(R.id.tuicore_menu_text);
        rightText = findViewById(R.id.tuicore_menu_right_text);
        rightSecondIcon = findViewById(R.id.tuicore_menu_right_icon);
        switchRight = findViewById(R.id.tuicore_menu_switch);
        // attrs is null when the one-argument constructor is used. The typed array then gives
        // defaults: an empty title and a row that shows the arrow, with no switch or icon.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonMenuLayout);
        textView.setText(a.getString(R.styleable.CommonMenuLayout_menuText));
        boolean hasSwitch = a.getBoolean(R.styleable.CommonMenuLayout_menuSwitch, false);
        // The switch and the arrow never show together. menuSwitch true shows the switch and hides
        // the arrow; false does the reverse.
        switchRight.setVisibility(hasSwitch ? VISIBLE : GONE);
        findViewById(R.id.tuicore_menu_arrow).setVisibility(hasSwitch ? GONE : VISIBLE);
        rightSecondIcon.setVisibility(a.getBoolean(R.styleable.CommonMenuLayout_menuIcon, false) ? VISIBLE : GONE);
        // Recycled only after the last read, because the typed array cannot be read once it is
        // back in the pool.
        a.recycle();
    }

    public void setTextContent(String text) {
        textView.setText(text);
    }

    public void setRightTextContent(String text) {
        rightText.setText(text);
    }

    public TextView getTvRightText() {
        return rightText;
    }

    public ImageView getIvRightSecondIcon() {
        return rightSecondIcon;
    }

    /**
     * Returned even when menuSwitch hid it, so callers check visibility themselves.
     */
    public CompoundButton getSwitchRight() {
        return switchRight;
    }
}
