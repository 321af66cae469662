/*
 * Watches layout passes of a view's tree and works out the soft keyboard's state from the height
 * gap between the root view and the visible window frame. The constructor registers the helper
 * with the tree observer at once, so every later layout pass runs onGlobalLayout. The open flag
 * holds the last reported state, so listeners hear only of changes and never of repeated layouts
 * in the same state.
 */
package com.z048.android.im.main.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells when the soft keyboard opens or closes over a view's window: it is open while the visible
 * frame is shorter than the root view by more than a quarter of the root.
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /**
     * Listeners are called in the order they were added; duplicates are not filtered, so a
     * listener added twice is told twice.
     */
    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View view;
    private boolean open;

    public SoftKeyboardStateHelper(View view) {
        this.view = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        int root = view.getRootView().getHeight();
        // Example: root 2000 px and visible frame 1200 px give 800, above the threshold of 500
        // (2000 / 4), so the keyboard counts as open with a height of 800.
        int keyboard = root - frame.height();
        // The open flag is checked first in both branches, so a layout pass that leaves the state
        // unchanged sends nothing.
        if (!open && keyboard > root / 4) {
            open = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(keyboard);
            }
        } else if (open && keyboard <= root / 4) {
            open = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }
}
