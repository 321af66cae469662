/*
 * Collects style resources that modules register and lays them over the app's theme and over every
 * activity created afterwards. init applies them to the given context, hooks activity creation at
 * most once per Application instance, then raises the language event. A style added after an
 * activity was created reaches that activity only through a later applyTheme call.
 */
package com.tencent.qcloud.tuicore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The modules' light theme styles laid over every activity's theme, and the language. The app keeps
 * to the light theme, so the lively and serious styles the modules add go unused.
 */
public class TUIThemeManager {
    /**
     * Applied in insertion order, so a later style's attributes override those of earlier ones.
     */
    private static final List<Integer> lightStyles = new ArrayList<>();
    private static Application callbacksApp;

    public static void addLightTheme(int styleResId) {
        // Duplicates are kept and applied again.
        lightStyles.add(styleResId);
    }

    public static void addLivelyTheme(int styleResId) {
    }

    public static void addSeriousTheme(int styleResId) {
    }

    /** Lays the light theme's styles over the context's theme. */
    public static void applyTheme(Context context) {
        for (int style : lightStyles) {
            // force true lets the style's values replace ones the theme already holds.
            context.getTheme().applyStyle(style, true);
        }
    }

    /** The resource the attr names in the context's theme, 0 when the theme has none. */
    public static int getAttrResId(Context context, int attr) {
        TypedValue value = new TypedValue();
        // The true argument follows references, so resourceId is the final resource; a plain value
        // with no resource behind it also yields 0.
        return context.getTheme().resolveAttribute(attr, value, true) ? value.resourceId : 0;
    }

    /** Sets the app's language on the context's resources again, as a WebView resets it to the system's. */
    public static void setWebViewLanguage(Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(Locale.getDefault());
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** Applies the themes to the app and each activity created from now on, then raises onInitLanguage. */
    static void init(Context app) {
        applyTheme(app);
        // The reference check keeps a repeated init with the same Application from registering a
        // second set of callbacks; a non-Application context only gets the theme.
        if (app instanceof Application && callbacksApp != app) {
            callbacksApp = (Application) app;
            callbacksApp.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Runs from the activity's super.onCreate, so views inflated after that see
                    // the styles.
                    applyTheme(activity);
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
            });
        }
        // Raised on every init, even when the callbacks were already registered.
        TUICore.notifyEvent("TUIThemeManager", "onInitLanguage", null);
    }
}
