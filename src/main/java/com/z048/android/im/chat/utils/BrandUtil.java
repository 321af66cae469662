/*
 * A single static call that returns android.os.Build.MODEL, the device's model name.
 */
package com.z048.android.im.chat.utils;

import android.os.Build;

public class BrandUtil {
    public static String getBuildModel() {
        return Build.MODEL;
    }
}
