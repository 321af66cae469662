/*
 * Builds a configurable title bar. The constructor inflates the binding into this frame, reads
 * every AppBackBar attribute once from the TypedArray, applies text, colours, icons, the last
 * icon's size and the line's visibility, and then recycles the array. The optional icons go
 * through showIcon, which ties each one's visibility to whether a drawable was given. The back
 * icon reuses CustomAppbar.finishHost, so both bars close their host activity the same way, and
 * only the last icon exposes a click hook.
 */
package com.z048.android.im.main.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.z048.android.im.R;
import com.z048.android.im.databinding.AppWidgetAppBackBarBinding;

/**
 * Title bar (app_widget_app_back_bar): a back icon that closes the screen, a title, up to three icons and
 * a text at the end, and a bottom line, all set by the AppBackBar attrs. An icon or end text shows only
 * when its attr is set.
 */
public class AppBackBar extends FrameLayout {

    /** Click on the bar's last icon. */
    public interface OnBarClickListener {
        void onClick();
    }

    private final AppWidgetAppBackBarBinding binding;

    public AppBackBar(Context context) {
        this(context, null);
    }

    public AppBackBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = AppWidgetAppBackBarBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppBackBar);
        binding.tvBarTitle.setText(a.getString(R.styleable.AppBackBar_bar_title));
        // Colours are applied only when their attr is set, so otherwise the layout's own colour
        // stays; the 0 default is never used.
        if (a.hasValue(R.styleable.AppBackBar_bar_title_color)) {
            binding.tvBarTitle.setTextColor(a.getColor(R.styleable.AppBackBar_bar_title_color, 0));
        }
        Drawable start = a.getDrawable(R.styleable.AppBackBar_bar_start_src);
        // Without bar_start_src the layout's own back icon is kept.
        if (start != null) {
            binding.ivBarStart.setImageDrawable(start);
        }
        showIcon(binding.ivBarSecond, a.getDrawable(R.styleable.AppBackBar_bar_second_src));
        showIcon(binding.ivBarLastSecond, a.getDrawable(R.styleable.AppBackBar_bar_last_second_src));
        showIcon(binding.ivBarLast, a.getDrawable(R.styleable.AppBackBar_bar_last_src));
        // Width and height fall back to the layout's values when unset; the params object is
        // changed in place inside the constructor, before the view is first measured.
        ViewGroup.LayoutParams last = binding.ivBarLast.getLayoutParams();
        last.width = a.getDimensionPixelSize(R.styleable.AppBackBar_bar_last_src_w, last.width);
        last.height = a.getDimensionPixelSize(R.styleable.AppBackBar_bar_last_src_h, last.height);
        String end = a.getString(R.styleable.AppBackBar_bar_end_text);
        binding.tvBarEnd.setText(end);
        // Only a missing end text hides the view; an empty string still leaves it visible.
        binding.tvBarEnd.setVisibility(end == null ? GONE : VISIBLE);
        if (a.hasValue(R.styleable.AppBackBar_bar_end_text_color)) {
            binding.tvBarEnd.setTextColor(a.getColor(R.styleable.AppBackBar_bar_end_text_color, 0));
        }
        // The line shows unless bar_show_line is set to false.
        binding.barLine.setVisibility(a.getBoolean(R.styleable.AppBackBar_bar_show_line, true) ? VISIBLE : GONE);
        // Every attribute read happens above this point, because the array must not be used after
        // recycle.
        a.recycle();
        binding.ivBarStart.setOnClickListener(CustomAppbar::finishHost);
    }

    private static void showIcon(ImageView view, Drawable icon) {
        view.setImageDrawable(icon);
        view.setVisibility(icon == null ? GONE : VISIBLE);
    }

    public void setOnBarLastImageViewClickListener(OnBarClickListener listener) {
        // Each call replaces the previous click listener; the listener must not be null, because
        // it is only called when the icon is clicked.
        binding.ivBarLast.setOnClickListener(v -> listener.onClick());
    }
}
