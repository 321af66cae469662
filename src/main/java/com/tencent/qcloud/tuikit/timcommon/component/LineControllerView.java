/*
 * Inflates a fixed row layout under itself in vertical orientation. At construction, styled
 * attributes set its two texts and the visibility of the arrow, the switch and the two separator
 * lines. After that, only the arrow can change, through setCanNav.
 */
package com.tencent.qcloud.tuikit.timcommon.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.R;

/**
 * A settings row: a name and a value (attrs name, subject), a switch (isSwitch) or an arrow when it
 * leads on (canNav), and a line above (isTop) or below (isBottom).
 */
public class LineControllerView extends LinearLayout {
    private final View navArrow;

    public LineControllerView(Context context) {
        this(context, null);
    }

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.timcommon_line_controller, this, true);
        navArrow = findViewById(R.id.timcommon_line_arrow);
        // Every boolean attribute defaults to false, so a row declared without them shows only the
        // name and the value: no arrow, switch or lines.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineControllerView);
        ((TextView) findViewById(R.id.timcommon_line_name)).setText(a.getString(R.styleable.LineControllerView_name));
        ((TextView) findViewById(R.id.timcommon_line_content)).setText(a.getString(R.styleable.LineControllerView_subject));
        setCanNav(a.getBoolean(R.styleable.LineControllerView_canNav, false));
        show(R.id.timcommon_line_switch, a.getBoolean(R.styleable.LineControllerView_isSwitch, false));
        show(R.id.timcommon_line_top, a.getBoolean(R.styleable.LineControllerView_isTop, false));
        show(R.id.timcommon_line_bottom, a.getBoolean(R.styleable.LineControllerView_isBottom, false));
        a.recycle();
    }

    /**
     * Looks the view up by id on every call, so only ids present in the inflated layout can be
     * passed.
     */
    private void show(int id, boolean shown) {
        findViewById(id).setVisibility(shown ? VISIBLE : GONE);
    }

    /**
     * Changes only the arrow's visibility; the caller still handles the row's clicks.
     */
    public void setCanNav(boolean canNav) {
        navArrow.setVisibility(canNav ? VISIBLE : GONE);
    }
}
