/*
 * Tracks activity state for the whole app on behalf of BaseApplication, which registers one
 * instance. Activities join the list when created and leave when destroyed, so the list is in
 * creation order and is what finishAll reaches. A separate count of started activities drives the
 * foreground and background hooks. Only the transitions from zero and back to zero are reported.
 */
package com.z048.android.basekit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Keeps the live activities in start order and counts the started ones for foreground/background. */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private final BaseApplication app;
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Activities between onStart and onStop. Moving from A to B starts B before A stops, so the
     * count goes 1, 2, 1 and no background event fires.
     */
    private int startedCount;

    AppLifecycleCallbacks(BaseApplication app) {
        this.app = app;
    }

    /** The most recently created live activity, or null. */
    public Activity current() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishAll() {
        // Walks a copy so removals from onActivityDestroyed cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /** Finishes every activity and starts target in a new task. */
    public void skipToTarget(Class<? extends Activity> target) {
        finishAll();
        // The application is not an activity, so starting from it needs the new-task flag.
        Intent intent = new Intent(app, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment means the test sees the old count, so only the step from 0 to 1
        // reports foreground.
        if (startedCount++ == 0) {
            app.onAppForeground(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement means only the step from 1 to 0 reports background.
        if (--startedCount == 0) {
            app.onAppBackground(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
