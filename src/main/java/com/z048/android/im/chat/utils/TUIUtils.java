/*
 * Hands the activity name and the Bundle straight to TUICore.startActivity.
 */
package com.z048.android.im.chat.utils;

import android.os.Bundle;

import com.tencent.qcloud.tuicore.TUICore;

public class TUIUtils {
    /** Starts the manifest's activity of that simple name. */
    public static void startActivity(String activityName, Bundle param) {
        TUICore.startActivity(activityName, param);
    }
}
