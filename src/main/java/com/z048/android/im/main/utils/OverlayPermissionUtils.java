/*
 * Checks the overlay permission; below API 23 the short-circuit skips Settings.canDrawOverlays,
 * which exists only from that level on.
 */
package com.z048.android.im.main.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class OverlayPermissionUtils {
    /** Whether the app may draw over other apps (always below Android 6). */
    public static boolean hasOverlayPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
