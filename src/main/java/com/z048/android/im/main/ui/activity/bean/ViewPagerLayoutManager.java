/*
 * Pages a RecyclerView one item at a time: the PagerSnapHelper, attached when the manager joins a
 * RecyclerView, snaps each fling to a single child. Scroll deltas are recorded as they happen, so
 * a child leaving the window can be reported with the direction the list was last moving. The
 * snapped child is reported as selected once scrolling stops. Set the listener before the list
 * lays out, because every callback is skipped while it is null.
 */
package com.z048.android.im.main.ui.activity.bean;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that moves one full page at a time, telling its listener when the pages are first laid
 * out, when a page leaves the screen and which page a scroll settles on.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    /**
     * Last scroll step passed to the scroll methods: positive moves toward later items, so a
     * detach after it counts as going forward; it stays 0 until the first scroll.
     */
    private int lastDelta;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Runs after every completed layout, not just the first, so onInitComplete can fire more
        // than once; a layout with no children fires nothing.
        if (listener != null && getChildCount() > 0) {
            listener.onInitComplete();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        View page = snapHelper.findSnapView(this);
        if (state == RecyclerView.SCROLL_STATE_IDLE && page != null && listener != null) {
            int position = getPosition(page);
            // The flag is true only for the last adapter item, e.g. position 9 of 10 items.
            listener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (listener != null) {
            // The position is read from the detaching child; a lastDelta of 0, as before any
            // scroll, also counts as forward.
            listener.onPageRelease(lastDelta >= 0, getPosition(view));
        }
    }
}
