/*
 * Builds a settings row with a switch by inflating view_fun_switch_item directly, finding its
 * views by id and then applying the CustomFunctionSwitchItem attrs. The switch is handed out
 * through getSwitch, so callers set its state and listeners themselves.
 */
package com.z048.android.im.main.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.z048.android.im.R;

/**
 * Settings row with a switch (view_fun_switch_item). Attrs: title, startIcon, startIconHidden,
 * isShowSwitch.
 */
public class CustomFunctionSwitchItem extends FrameLayout {

    private final CompoundButton switchView;

    public CustomFunctionSwitchItem(Context context) {
        this(context, null);
    }

    public CustomFunctionSwitchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_fun_switch_item, this, true);
        switchView = findViewById(R.id.mSwitch);
        ImageView iconView = findViewById(R.id.mIvIcon);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFunctionSwitchItem);
        ((TextView) findViewById(R.id.mTvTitle)).setText(a.getString(R.styleable.CustomFunctionSwitchItem_title));
        Drawable icon = a.getDrawable(R.styleable.CustomFunctionSwitchItem_startIcon);
        // The drawable is set even when it is null, which clears any icon the layout had; the
        // check below then hides the empty view.
        iconView.setImageDrawable(icon);
        if (icon == null || a.getBoolean(R.styleable.CustomFunctionSwitchItem_startIconHidden, false)) {
            iconView.setVisibility(GONE);
        }
        // The switch shows by default and is hidden only when isShowSwitch is false; getSwitch
        // returns it either way.
        if (!a.getBoolean(R.styleable.CustomFunctionSwitchItem_isShowSwitch, true)) {
            switchView.setVisibility(GONE);
        }
        a.recycle();
    }

    public CompoundButton getSwitch() {
        return switchView;
    }
}
