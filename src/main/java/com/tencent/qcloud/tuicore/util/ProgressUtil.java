/*
 * Shows and closes one app-wide spinner dialog held in a static field. Both entry points do their
 * work on the main thread through BackgroundTasks. Each show first dismisses the previous dialog,
 * so two dialogs never stack.
 */
package com.tencent.qcloud.tuicore.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** One waiting dialog for the whole app: showing it again replaces it, closing it closes whichever shows. */
public class ProgressUtil {
    private static Dialog dialog;

    public static void showProgress(Context context) {
        BackgroundTasks.getInstance().runOnUiThread(() -> {
            // The old dialog must be closed before the field is replaced, or it would stay on
            // screen with nothing left to close it.
            dismiss();
            dialog = new Dialog(context);
            dialog.setContentView(new ProgressBar(context));
            dialog.setCanceledOnTouchOutside(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            dialog.show();
        });
    }

    public static void closeProgress() {
        BackgroundTasks.getInstance().runOnUiThread(ProgressUtil::dismiss);
    }

    private static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its activity has gone
            }
        }
        // Cleared even when the dialog was not showing or dismissing it failed, so the next show
        // starts fresh and the old dialog's context is released.
        dialog = null;
    }
}
