/*
 * Static helpers for system settings pages, screen size, the soft keyboard and copying text.
 * startActivity is the common launcher that gotoAppDetail and PermissionRequester go through, so a
 * non-Activity context can still start a screen. The keyboard helpers work through a view's window
 * token, so the view must be attached to a window.
 */
package com.tencent.qcloud.tuicore.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.z048.android.basekit.utils.StringUtils;

public class AppUtil {

    /** Opens the system's settings page of the app named packageName. */
    public static void gotoAppDetail(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        startActivity(context, intent);
    }

    /** Starts the intent from the context, in a new task when the context is not an Activity. */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting a screen from a non-Activity context requires this flag on Android.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** {width, height} of the screen in pixels. */
    public static int[] getScreenWidthHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Read from the context's resources, so the values follow its current configuration, such
        // as orientation.
        return new int[] {metrics.widthPixels, metrics.heightPixels};
    }

    public static void openKeybord(EditText editText) {
        openKeybord(editText, editText.getContext());
    }

    /** Focuses the field and shows the soft keyboard for it. */
    public static void openKeybord(EditText editText, Context context) {
        // Focus comes first, since showSoftInput serves the view that has focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Hides the soft keyboard of the activity's focused view; a null activity is let be. */
    public static void closeKeybord(Activity activity) {
        if (activity != null) {
            View focus = activity.getCurrentFocus();
            // With no focused view, the decor view's token still names the activity's window, so
            // the keyboard can still be hidden.
            closeKeybord(focus != null ? focus : activity.getWindow().getDecorView());
        }
    }

    public static void closeKeybord(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard whether it was shown implicitly or forced.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void copy(String text, Context context) {
        StringUtils.copy(text, context);
    }
}
