/*
 * Shows toasts from any thread by running on the main thread. The previous toast is cancelled
 * first, so a burst of messages does not queue up.
 */
package com.tencent.qcloud.tuicore.util;

import android.widget.Toast;

import com.tencent.qcloud.tuicore.TUIConfig;

/** Toasts from any thread; a new one replaces the one showing. */
public class ToastUtil {
    private static Toast toast;

    public static void toastShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void toastLongMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(String message, int duration) {
        BackgroundTasks.getInstance().runOnUiThread(() -> {
            if (toast != null) {
                toast.cancel();
            }
            // The field keeps only the newest toast, so the next call can cancel it.
            toast = Toast.makeText(TUIConfig.getAppContext(), message, duration);
            toast.show();
        });
    }
}
