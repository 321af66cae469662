/*
 * Hands this app's package name to AppUtil.gotoAppDetail, so callers need pass only a context.
 */
package com.z048.android.im.main.utils;

import android.content.Context;

import com.tencent.qcloud.tuicore.util.AppUtil;

public class Utils {
    /** Opens the system's settings page of this app. */
    public static void gotoAppDetail(Context context) {
        AppUtil.gotoAppDetail(context, context.getPackageName());
    }
}
