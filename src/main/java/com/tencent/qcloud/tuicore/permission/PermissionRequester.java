/*
 * Built fluently: newInstance takes the permission names, top, settingsTip and callback fill in
 * optional parts, and request runs with them. request splits the names into the two overlay names
 * and ordinary runtime ones, opens the overlay settings page when needed, then asks for the rest
 * through XXPermissions from the current activity. The callback hears onGranted only when every
 * runtime permission is granted, and onDenied on refusal, on a missing activity, or once the
 * settings dialog closes in any way.
 */
package com.tencent.qcloud.tuicore.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.dialog.CommonDialog;
import com.tencent.qcloud.tuicore.util.AppUtil;
import com.z048.android.basekit.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user, from the screen on top, for runtime permissions; when the system won't ask again it
 * offers the app's settings page with the settingsTip. "PermissionOverlayWindows" and
 * "PermissionStartActivityFromBackground" open the system's page for drawing over other apps, which
 * also lets the app start its screens from the background.
 */
public class PermissionRequester {
    private static final String OVERLAY = "PermissionOverlayWindows";
    private static final String BACKGROUND_START = "PermissionStartActivityFromBackground";

    /**
     * Kept as given; the overlay names are sorted out in request.
     */
    private final String[] permissions;
    private String title;
    /**
     * null means a permanent refusal goes straight to onDenied without the settings dialog.
     */
    private String settingsTip;
    private PermissionCallback callback;

    private PermissionRequester(String... permissions) {
        this.permissions = permissions;
    }

    public static PermissionRequester newInstance(String... permissions) {
        return new PermissionRequester(permissions);
    }

    /** The title of the dialog that leads to the settings page. */
    public PermissionRequester top(String title) {
        this.title = title;
        return this;
    }

    public PermissionRequester settingsTip(String settingsTip) {
        this.settingsTip = settingsTip;
        return this;
    }

    public PermissionRequester callback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        List<String> runtime = new ArrayList<>();
        boolean overlay = false;
        for (String permission : permissions) {
            // Either name only sets the flag, so passing both still opens the page once.
            if (OVERLAY.equals(permission) || BACKGROUND_START.equals(permission)) {
                overlay = true;
            } else {
                runtime.add(permission);
            }
        }
        // The top activity is needed to show the system prompt and the dialog; it is null when no
        // screen is shown.
        Activity activity = BaseApplication.getInstance().getLifecycleCallbacks().current();
        if (overlay) {
            // Without an activity the app context is used, and AppUtil then adds
            // FLAG_ACTIVITY_NEW_TASK.
            openOverlaySettings(activity != null ? activity : TUIConfig.getAppContext());
        }
        // A request of only overlay names ends here with no callback, as the overlay page's result
        // is not waited for.
        if (runtime.isEmpty()) {
            return;
        }
        if (activity == null) {
            // Having no screen to ask from counts as a refusal.
            denied();
            return;
        }
        XXPermissions.with(activity).permission(runtime.toArray(new String[0])).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean allGranted) {
                // A partial grant calls nothing here; only allGranted reaches onGranted.
                if (allGranted && callback != null) {
                    callback.onGranted();
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean doNotAskAgain) {
                // doNotAskAgain means the system will not prompt again, so only the settings page
                // can still grant the permission.
                if (doNotAskAgain && settingsTip != null) {
                    CommonDialog dialog = new CommonDialog(activity, title, settingsTip,
                            activity.getString(R.string.tuicore_go_settings), activity.getString(R.string.tuicore_cancel));
                    dialog.setListener(new CommonDialog.OnListener() {
                        @Override
                        public void onClickOk() {
                            AppUtil.gotoAppDetail(activity, activity.getPackageName());
                            // Denial is reported at once, since the settings page's result is not
                            // waited for.
                            denied();
                        }

                        @Override
                        public void onClickNo() {
                            denied();
                        }
                    });
                    // Buttons dismiss rather than cancel, so this fires only on back or outside
                    // touch and denial is reported once either way.
                    dialog.setOnCancelListener(d -> denied());
                    dialog.show();
                } else {
                    denied();
                }
            }
        });
    }

    private void denied() {
        if (callback != null) {
            callback.onDenied();
        }
    }

    private static void openOverlaySettings(Context context) {
        // Before API 23 the permission comes with the install, and when it is already granted no
        // page opens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
            return;
        }
        // The package URI opens this app's page rather than the list of all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        AppUtil.startActivity(context, intent);
    }
}
