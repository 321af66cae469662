/*
 * Routes post deletion through one app-wide confirmation callback kept in a static field.
 * bindActions replaces any earlier callback, so the last one bound wins. With none bound, delete
 * runs the listener at once with a null View, so listeners must not rely on their argument.
 */
package com.example.moments.utils;

import android.view.View;

/** Lets the app decide how a post's deletion is confirmed. */
public class MomentsHelper {

    public interface OnBindActionCallbak {
        /** Runs listener once the deletion is confirmed. */
        void delete(View.OnClickListener listener);
    }

    private static OnBindActionCallbak callback;

    public static void bindActions(OnBindActionCallbak actions) {
        callback = actions;
    }

    /** Through the bound callback; at once when none is bound. */
    public static void delete(View.OnClickListener listener) {
        if (callback != null) {
            callback.delete(listener);
        } else {
            listener.onClick(null);
        }
    }
}
