/*
 * A singleton the IM screens call when a login is needed. It hands the work to the app's lifecycle
 * callbacks, which drop the open screens and open LoginActivity.
 */
package com.z048.android.im.chat;

import com.z048.android.basekit.BaseApplication;
import com.z048.android.im.main.login.LoginActivity;

/** The app's side of the IM screens: where they send a user who must log in. */
public class TIMAppService {
    private static final TIMAppService INSTANCE = new TIMAppService();

    public static TIMAppService getInstance() {
        return INSTANCE;
    }

    /** Closes every screen and opens the login screen. */
    public void startLoginActivity() {
        // Works through the application's shared lifecycle callbacks, so it can be called from any
        // screen.
        BaseApplication.getInstance().getLifecycleCallbacks().skipToTarget(LoginActivity.class);
    }
}
