/*
 * Builds a simple title bar and holds finishHost, the shared back action that AppBackBar also
 * uses. The constructor inflates the binding, sets the title and the optional back icon from the
 * CustomAppbar attrs, recycles the array and wires the back frame to finishHost.
 */
package com.z048.android.im.main.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.z048.android.im.R;
import com.z048.android.im.databinding.ViewCustomAppbarBinding;

/**
 * Title bar of the app's own screens (view_custom_appbar): a back button that closes the screen and a
 * centred title. Attrs: title, startIcon (the back button's icon).
 */
public class CustomAppbar extends FrameLayout {

    public CustomAppbar(Context context) {
        this(context, null);
    }

    public CustomAppbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCustomAppbarBinding binding = ViewCustomAppbarBinding.inflate(LayoutInflater.from(context), this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomAppbar);
        binding.mTvBarTitle.setText(a.getString(R.styleable.CustomAppbar_title));
        Drawable icon = a.getDrawable(R.styleable.CustomAppbar_startIcon);
        if (icon != null) {
            // the back frame holds the icon as its only child
            ((ImageView) binding.mFrameBack.getChildAt(0)).setImageDrawable(icon);
        }
        a.recycle();
        // The listener sits on the whole back frame, not only on its icon, so taps anywhere in the
        // frame close the screen.
        binding.mFrameBack.setOnClickListener(CustomAppbar::finishHost);
    }

    /** Finishes the activity the given view is shown in: the back buttons of the app's bars. */
    static void finishHost(View view) {
        Context context = view.getContext();
        // A view's context can be a wrapper, such as a theme wrapper, so the loop unwraps base
        // contexts until it reaches an Activity or a context that wraps nothing.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If no Activity is found, for example with an application context, the click does
        // nothing.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
