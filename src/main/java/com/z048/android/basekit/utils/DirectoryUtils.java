/*
 * Chooses the app's cache folder, used for FileUtil's copies.
 */
package com.z048.android.basekit.utils;

import android.content.Context;

import java.io.File;

public class DirectoryUtils {

    /** The app's external cache folder, or its internal one when there is no external storage. */
    public static File getApplicationExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir gives null when shared storage is unavailable, which triggers the
        // fallback.
        return dir != null ? dir : context.getCacheDir();
    }
}
