/*
 * Wraps SwipeRefreshLayout so that its spinner view shows a CustomProgressDrawable whose rotation
 * follows the refresh state. A pull starts the drawable before the app's listener runs, and
 * setRefreshing starts or stops it. Before setProgressView is called, both hooks only do what the
 * base class does.
 */
package com.example.moments.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh whose spinner is a {@link CustomProgressDrawable}: it turns while refreshing.
 * OnRefreshListener is SwipeRefreshLayout's own.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    private CustomProgressDrawable progress;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressView(CustomProgressDrawable drawable) {
        progress = drawable;
        // child 0 is the spinner view SwipeRefreshLayout adds in its constructor
        ((ImageView) getChildAt(0)).setImageDrawable(drawable);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        // Starting the spinner here makes it turn whenever the listener fires, whether or not
        // setRefreshing(true) is also called; a null listener is passed on as null.
        super.setOnRefreshListener(listener == null ? null : () -> {
            if (progress != null) {
                progress.start();
            }
            listener.onRefresh();
        });
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (progress != null) {
            if (refreshing) {
                progress.start();
            } else {
                progress.stop();
            }
        }
    }
}
