/*
 * Supplies the picture viewer's loading indicator: one ProgressBar centred in a FrameLayout slot,
 * created hidden. start and stop only switch the visibility of the view they are given, so the
 * same bar is shown and hidden for each load without being rebuilt.
 */
package com.example.moments.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import byc.imagewatcher.ImageWatcher;

/** A spinner in the middle of a picture while it loads. */
public class CustomLoadingUIProvider implements ImageWatcher.LoadingUIProvider {

    @Override
    public View initialView(Context context) {
        ProgressBar bar = new ProgressBar(context);
        bar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bar.setVisibility(View.GONE);
        return bar;
    }

    @Override
    public void start(View loadView) {
        loadView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stop(View loadView) {
        loadView.setVisibility(View.GONE);
    }
}
