/*
 * Builds a settings row from the CustomFunctionItem attrs and lets callers change its value text
 * and arrow later. The constructor inflates the binding into this frame and fills the title and
 * value text. It shows the icon only when a drawable is given and not hidden.
 */
package com.z048.android.im.main.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.z048.android.im.R;
import com.z048.android.im.databinding.ViewFunItemBinding;

/**
 * Settings row (view_fun_item): icon, title, a value text and an arrow. Attrs: title, subTitle, startIcon,
 * startIconHidden.
 */
public class CustomFunctionItem extends FrameLayout {

    private final ViewFunItemBinding binding;

    public CustomFunctionItem(Context context) {
        this(context, null);
    }

    public CustomFunctionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewFunItemBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFunctionItem);
        binding.mTvTitle.setText(a.getString(R.styleable.CustomFunctionItem_title));
        binding.mTvSub.setText(a.getString(R.styleable.CustomFunctionItem_subTitle));
        Drawable icon = a.getDrawable(R.styleable.CustomFunctionItem_startIcon);
        if (icon != null) {
            binding.mIvIcon.setImageDrawable(icon);
        }
        // The icon is hidden when no drawable is set or when startIconHidden is true, so a style
        // can hide an icon that is set.
        if (icon == null || a.getBoolean(R.styleable.CustomFunctionItem_startIconHidden, false)) {
            binding.mIvIcon.setVisibility(GONE);
        }
        a.recycle();
    }

    public void setSubText(String text) {
        binding.mTvSub.setText(text);
    }

    /** The value text, "" when empty. */
    public String getSubText() {
        // Calls toString on the view's CharSequence, so styled text loses its spans.
        return binding.mTvSub.getText().toString();
    }

    public void setArrowHidden() {
        setArrowHidden(GONE);
    }

    /**
     * Takes a View visibility constant, so passing VISIBLE brings the arrow back after the
     * no-argument call hid it.
     */
    public void setArrowHidden(int visibility) {
        binding.arrow.setVisibility(visibility);
    }
}
