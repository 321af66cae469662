/*
 * Gives BaseApplication fixed values for tests. The base URL and the domain URL both point to the
 * BackendServer URL unless a test sets another one. The token is whatever a test last stored.
 * Media and download folders resolve to the app's files directory, and no message or tip type is
 * handled.
 */
package com.z048.android.basekit;

import android.app.Activity;

import com.z048.android.basekit.components.ICallBackString;

/** A BaseApplication for tests that don't need the app's own one. */
public class TestBaseApplication extends BaseApplication {

    /** The backend replacement's URL until set. */
    public static String baseUrl;
    public static String token;

    @Override
    public String getBaseUrl() {
        // Resolved lazily, so BackendServer is reached only when a URL is first asked for;
        // setBaseUrl replaces it.
        if (baseUrl == null) {
            baseUrl = TestBackend.server().url();
        }
        return baseUrl;
    }

    @Override
    public void setBaseUrl(String url) {
        baseUrl = url;
    }

    @Override
    public String getDomainUrl() {
        return getBaseUrl();
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public int getAppSdkId() {
        return 0;
    }

    @Override
    public float getFontScale() {
        return 1f;
    }

    @Override
    public String getTUIConfigMediaDir() {
        return getFilesDir().getPath();
    }

    @Override
    public String getTUIImageDownloadDir() {
        return getFilesDir().getPath();
    }

    @Override
    public void getConversationDisplayString(Object o, ICallBackString callBack) {
        // The display string is String.valueOf, so a null object is shown as "null".
        callBack.callback(String.valueOf(o));
    }

    @Override
    public boolean isHandleMsgType(int msgType) {
        // Every type is refused here, so message handling falls to whatever the caller does for
        // unhandled types.
        return false;
    }

    @Override
    public boolean isHandleTipType(int tipType) {
        return false;
    }

    @Override
    public void onAppBackground(Activity activity) {
    }

    @Override
    public void onAppForeground(Activity activity) {
    }
}
