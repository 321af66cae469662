/*
 * Static helpers around the system InputMethodManager for showing and hiding the soft keyboard.
 */
package com.example.moments.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Opens and closes the soft keyboard. */
public class KeyboardUtil {

    public static void hideSoftInput(Activity activity, View view) {
        // Works through the view's window token, so any view in the window that has the keyboard
        // will do.
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** For the view that has the focus. */
    public static void showSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view, nothing happens.
        if (focus != null) {
            showSoftInput(activity, focus);
        }
    }

    public static void showSoftInput(Activity activity, View view) {
        // Focus comes first, because the keyboard opens only for the view that holds input focus;
        // SHOW_IMPLICIT marks the request as not explicitly asked for by the user.
        view.requestFocus();
        imm(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    private static InputMethodManager imm(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
