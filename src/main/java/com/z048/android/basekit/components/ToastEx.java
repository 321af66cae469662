/*
 * Shows msg in a short Toast; call it from a thread with a Looper.
 */
package com.z048.android.basekit.components;

import android.content.Context;
import android.widget.Toast;

public class ToastEx {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
