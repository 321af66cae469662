/*
 * Reads the status bar height from the system dimen resource named status_bar_height, which is
 * looked up by name at run time.
 */
package com.example.moments.utils;

import android.content.Context;

public class Utils {

    /** The status bar's height in px, 0 where the system gives none. */
    public static int calcStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
