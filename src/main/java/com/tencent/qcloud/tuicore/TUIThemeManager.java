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
 * The modules' theme styles (each module adds its own for the light, lively and serious theme) laid
 * over every activity's theme, and the language.
 */
public class TUIThemeManager {
    private static final int THEME_LIGHT = 0;
    private static final int THEME_LIVELY = 1;
    private static final int THEME_SERIOUS = 2;

    private static final List<List<Integer>> themeStyles = new ArrayList<>();
    private static int currentTheme = THEME_LIGHT;
    private static Application callbacksApp;

    static {
        for (int i = 0; i < 3; i++) {
            themeStyles.add(new ArrayList<>());
        }
    }

    public static void addLightTheme(int styleResId) {
        themeStyles.get(THEME_LIGHT).add(styleResId);
    }

    public static void addLivelyTheme(int styleResId) {
        themeStyles.get(THEME_LIVELY).add(styleResId);
    }

    public static void addSeriousTheme(int styleResId) {
        themeStyles.get(THEME_SERIOUS).add(styleResId);
    }

    /** Lays the current theme's styles over the context's theme. */
    public static void applyTheme(Context context) {
        for (int style : themeStyles.get(currentTheme)) {
            context.getTheme().applyStyle(style, true);
        }
    }

    /** The resource the attr names in the context's theme, 0 when the theme has none. */
    public static int getAttrResId(Context context, int attr) {
        TypedValue value = new TypedValue();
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
        if (app instanceof Application && callbacksApp != app) {
            callbacksApp = (Application) app;
            callbacksApp.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
        TUICore.notifyEvent("TUIThemeManager", "onInitLanguage", null);
    }
}
