/*
 * Sets up shared services once per process and exposes the application through a static instance.
 * onCreate stores that instance first, initializes MMKV, OkGo and FileConstant, and then registers
 * two lifecycle listeners. The first is the activity tracker, which reports foreground and
 * background to the abstract hooks. The second is this class, whose callbacks are empty. The
 * abstract methods are the app-specific settings and message-display rules the shared code asks
 * for.
 */
package com.z048.android.basekit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.tencent.mmkv.MMKV;
import com.z048.android.basekit.components.ICallBackString;
import com.z048.android.basekit.utils.FileConstant;

/**
 * The application base: sets up the key-value store, OkGo and the image folders, tracks the live
 * activities and tells the app when it goes to the background and comes back.
 */
public abstract class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Static feature switches, both enabled by default, that any code can read or change.
     */
    public static boolean REGISTER_INVITE_CODE_ENABLE = true;
    public static boolean IDENTITY_AUTH_ENABLE = true;

    /**
     * Null until onCreate runs, which is why BaseActivity checks it in attachBaseContext.
     */
    private static BaseApplication instance;

    private final AppLifecycleCallbacks lifecycleCallbacks = new AppLifecycleCallbacks(this);

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initializers run so that code they call can already use getInstance.
        instance = this;
        MMKV.initialize(this);
        OkGo.getInstance().init(this);
        FileConstant.init(this);
        // Both receive every activity event, and the tracker's list is what finishAll and
        // restartApp act on.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        registerActivityLifecycleCallbacks(this);
    }

    public AppLifecycleCallbacks getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    /** Finishes every screen and starts the launcher screen again with "AppForegroundTo" = true. */
    public void restartApp() {
        // finish is requested on every screen, and the clear-task flag below also clears anything
        // left in the task.
        lifecycleCallbacks.finishAll();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // A package with no launcher activity has no launch intent. The method then returns with
        // every screen already finishing and nothing started.
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The launcher screen can read this extra to tell a restart from an ordinary launch.
        intent.putExtra("AppForegroundTo", true);
        startActivity(intent);
    }

    public abstract String getBaseUrl();

    public abstract void setBaseUrl(String baseUrl);

    /** The server lines to choose from, comma separated. */
    public abstract String getDomainUrl();

    public abstract String getToken();

    public abstract int getAppSdkId();

    public abstract float getFontScale();

    public abstract String getTUIConfigMediaDir();

    public abstract String getTUIImageDownloadDir();

    /** Delivers the text a conversation shows for its last message, o being the message. */
    public abstract void getConversationDisplayString(Object o, ICallBackString callBack);

    public abstract boolean isHandleMsgType(int msgType);

    public abstract boolean isHandleTipType(int tipType);

    /** The last started screen stopped. */
    public abstract void onAppBackground(Activity activity);

    /** A screen started while none was started. */
    public abstract void onAppForeground(Activity activity);

    /**
     * Empty, so a subclass overrides only the events it needs.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
