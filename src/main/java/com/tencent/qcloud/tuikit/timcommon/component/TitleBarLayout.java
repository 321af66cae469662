/*
 * Inflates a three-part bar into itself and keeps references to its groups, icons and titles. The
 * ITitleBarLayout setters send titles and click listeners to those views, and the getters let
 * callers restyle them directly. Until setOnLeftClickListener is called, a click on the left group
 * finishes the hosting activity.
 */
package com.tencent.qcloud.tuikit.timcommon.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.R;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

/** A page's title bar; a click on the left group ends the page unless a listener is set. */
public class TitleBarLayout extends FrameLayout implements ITitleBarLayout {
    private final ViewGroup leftGroup;
    private final ViewGroup rightGroup;
    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private final TextView leftTitle;
    private final TextView middleTitle;
    private final TextView rightTitle;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.timcommon_title_bar, this, true);
        leftGroup = findViewById(R.id.timcommon_title_left_group);
        rightGroup = findViewById(R.id.timcommon_title_right_group);
        leftIcon = findViewById(R.id.timcommon_title_left_icon);
        rightIcon = findViewById(R.id.timcommon_title_right_icon);
        leftTitle = findViewById(R.id.timcommon_title_left_text);
        middleTitle = findViewById(R.id.timcommon_title_middle_text);
        rightTitle = findViewById(R.id.timcommon_title_right_text);
        // Finishes only when the view's context is an Activity itself; a context that wraps an
        // activity fails this test, so the click does nothing.
        leftGroup.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    @Override
    public void setTitle(String title, Position position) {
        // LEFT and RIGHT choose their own text views; MIDDLE and a null position both fall through
        // to the middle title.
        TextView view = position == Position.LEFT ? leftTitle : position == Position.RIGHT ? rightTitle : middleTitle;
        view.setText(title);
    }

    @Override
    public void setOnLeftClickListener(View.OnClickListener listener) {
        // Replaces the default finish action completely; passing null leaves the left group with
        // no click action.
        leftGroup.setOnClickListener(listener);
    }

    @Override
    public void setOnRightClickListener(View.OnClickListener listener) {
        rightGroup.setOnClickListener(listener);
    }

    public View getLeftGroup() {
        return leftGroup;
    }

    public View getRightGroup() {
        return rightGroup;
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    /** The right icon's drawable; 0 removes the icon. */
    public void setRightIcon(int resId) {
        // Resource 0 clears the image and hides the icon, and any other id shows it; for example,
        // setRightIcon(0) after a non-zero id removes the icon from the bar.
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(resId == 0 ? GONE : VISIBLE);
    }
}
