/*
 * A central static registry through which modules find each other by string keys. It holds
 * services by name, notification listeners by key and sub-key, extensions by id, object factories
 * by name, and activities by their class's simple name. The registries are concurrent maps and the
 * listener lists are copy-on-write, so registration and lookup can happen from any thread. init
 * runs once per application context. It reads initializer classes from the app's manifest
 * meta-data, orders them by their declared dependencies, creates each one and calls its init, and
 * then starts the theme manager.
 */
package com.tencent.qcloud.tuicore;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuicore.annotations.TUIInitializerDependency;
import com.tencent.qcloud.tuicore.annotations.TUIInitializerID;
import com.tencent.qcloud.tuicore.interfaces.ITUIExtension;
import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuicore.interfaces.ITUIObjectFactory;
import com.tencent.qcloud.tuicore.interfaces.ITUIService;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuicore.interfaces.TUIInitializer;
import com.tencent.qcloud.tuicore.util.AppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The modules' meeting point: services, events, extensions and object factories by name, activities
 * by simple name, and the start of the initializers the app declares in its manifest.
 */
public class TUICore {
    private static final String TAG = "TUICore";
    /** The value of a manifest meta-data entry that names an initializer class. */
    public static final String INITIALIZER_META_VALUE = "TUIInitializer";

    /**
     * ConcurrentHashMap rejects null keys and values, so registering a null name or object throws
     * NullPointerException.
     */
    private static final Map<String, ITUIService> services = new ConcurrentHashMap<>();
    /**
     * Keyed "key/subKey". The lists are CopyOnWriteArrayList so that notifyEvent can iterate while
     * listeners register or unregister.
     */
    private static final Map<String, List<ITUINotification>> events = new ConcurrentHashMap<>();
    private static final Map<String, List<ITUIExtension>> extensions = new ConcurrentHashMap<>();
    private static final Map<String, ITUIObjectFactory> factories = new ConcurrentHashMap<>();
    /**
     * Maps simple class names to full class names, filled from the package's activities on the
     * first lookup.
     */
    private static final Map<String, String> activityNames = new ConcurrentHashMap<>();
    /**
     * The application context init last ran for; a repeat call with the same context returns
     * early.
     */
    private static Context initedApp;

    /**
     * Creates the declared initializers and calls their init in dependency order, once per
     * application; then the theme manager starts.
     */
    public static void init(Context context) {
        // Compared as the application context, so calls made from different activities of one app
        // count as the same.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Check and set happen under the lock so two threads can't both start the initializers;
        // the rest runs outside the lock.
        synchronized (TUICore.class) {
            if (initedApp == app) {
                return;
            }
            initedApp = app;
        }
        TUIConfig.setAppContext(app);
        for (TUIInitializer initializer : createInitializers(app)) {
            initializer.init(app);
        }
        TUIThemeManager.init(app);
    }

    private static List<TUIInitializer> createInitializers(Context app) {
        Bundle meta;
        try {
            // Meta-data entries whose key is a class name and whose value is
            // INITIALIZER_META_VALUE declare initializers; other entries are ignored.
            meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // TreeMap sorts by id, so initializers with no dependency between them run in the ids'
        // natural order, for example "A" before "B".
        Map<String, Class<?>> byId = new TreeMap<>();
        if (meta != null) {
            for (String name : meta.keySet()) {
                if (!INITIALIZER_META_VALUE.equals(meta.get(name))) {
                    continue;
                }
                Class<?> cls;
                try {
                    cls = Class.forName(name);
                } catch (ClassNotFoundException e) {
                    // A declared class that can't be loaded stops start-up rather than being
                    // skipped.
                    throw new IllegalStateException("initializer not found: " + name, e);
                }
                TUIInitializerID id = cls.getAnnotation(TUIInitializerID.class);
                // The id is the TUIInitializerID value, or else the simple class name; when two
                // classes share an id, only one of them is kept.
                byId.put(id != null ? id.value() : cls.getSimpleName(), cls);
            }
        }
        Map<String, Class<?>> ordered = new LinkedHashMap<>();
        for (String id : byId.keySet()) {
            // Each root gets a fresh visiting set. Because ordered already holds the finished ids,
            // a shared dependency reached a second time is skipped rather than reported as a
            // cycle.
            order(id, byId, ordered, new HashSet<>());
        }
        List<TUIInitializer> result = new ArrayList<>();
        for (Class<?> cls : ordered.values()) {
            try {
                // Each class needs an accessible no-argument constructor, or creation fails with
                // IllegalStateException; a class that is not a TUIInitializer fails the cast with
                // ClassCastException.
                result.add((TUIInitializer) cls.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create initializer " + cls.getName(), e);
            }
        }
        return result;
    }

    private static void order(String id, Map<String, Class<?>> byId, Map<String, Class<?>> ordered, Set<String> visiting) {
        Class<?> cls = byId.get(id);
        // A dependency id with no declared initializer is skipped, and an id already ordered is
        // done.
        if (cls == null || ordered.containsKey(id)) {
            return;
        }
        // Reaching an id that is still on the current path is a cycle, for example A depending on
        // B and B on A.
        if (!visiting.add(id)) {
            throw new IllegalStateException("initializer dependency cycle at " + id);
        }
        TUIInitializerDependency dependency = cls.getAnnotation(TUIInitializerDependency.class);
        if (dependency != null) {
            for (String dep : dependency.value()) {
                // Dependencies are placed first, so with A depending on B the order becomes B, A,
                // whatever the ids' sort order.
                order(dep, byId, ordered, visiting);
            }
        }
        ordered.put(id, cls);
    }

    public static void registerService(String serviceName, ITUIService service) {
        // A second service under the same name replaces the first.
        services.put(serviceName, service);
    }

    public static ITUIService getService(String serviceName) {
        return services.get(serviceName);
    }

    /** The service's answer to the method, or null when no such service is registered. */
    public static Object callService(String serviceName, String method, Map<String, Object> param) {
        ITUIService service = services.get(serviceName);
        if (service == null) {
            Log.w(TAG, "callService: no service " + serviceName);
            return null;
        }
        // The answer is whatever onCall returns, and that may itself be null, so a null result
        // alone does not show the service was missing.
        return service.onCall(method, param);
    }

    public static void registerEvent(String key, String subKey, ITUINotification notification) {
        List<ITUINotification> list = events.computeIfAbsent(key + "/" + subKey, k -> new CopyOnWriteArrayList<>());
        // The same listener registered twice is kept once; contains compares with equals.
        if (!list.contains(notification)) {
            list.add(notification);
        }
    }

    public static void unregisterEvent(String key, String subKey, ITUINotification notification) {
        List<ITUINotification> list = events.get(key + "/" + subKey);
        if (list != null) {
            // An emptied list stays in the map after its last listener is removed.
            list.remove(notification);
        }
    }

    /** Tells every listener of key and subKey, in the order they registered, on the calling thread. */
    public static void notifyEvent(String key, String subKey, Map<String, Object> param) {
        List<ITUINotification> list = events.get(key + "/" + subKey);
        if (list == null) {
            return;
        }
        // Iterates a snapshot: a listener that unregisters during the loop is still called this
        // time, and one added during the loop is not.
        for (ITUINotification notification : list) {
            notification.onNotifyEvent(key, subKey, param);
        }
    }

    public static void registerExtension(String extensionID, ITUIExtension extension) {
        List<ITUIExtension> list = extensions.computeIfAbsent(extensionID, k -> new CopyOnWriteArrayList<>());
        // Duplicates by equals are ignored.
        if (!list.contains(extension)) {
            list.add(extension);
        }
    }

    /** The entries every extension of the id gives, the highest weight first. */
    public static List<TUIExtensionInfo> getExtensionList(String extensionID, Map<String, Object> param) {
        List<TUIExtensionInfo> result = new ArrayList<>();
        List<ITUIExtension> list = extensions.get(extensionID);
        if (list != null) {
            for (ITUIExtension extension : list) {
                List<TUIExtensionInfo> infos = extension.onGetExtension(extensionID, param);
                if (infos != null) {
                    result.addAll(infos);
                }
            }
        }
        // Sorted by weight, descending. The sort is stable, so equal weights keep registration
        // order: weights 10, 50, 50 from three extensions become 50, 50, 10.
        Collections.sort(result, (a, b) -> Integer.compare(b.getWeight(), a.getWeight()));
        return result;
    }

    /** Lets each extension of the id put its view into parentView; true when one did. */
    public static boolean raiseExtension(String extensionID, View parentView, Map<String, Object> param) {
        boolean raised = false;
        List<ITUIExtension> list = extensions.get(extensionID);
        if (list != null) {
            for (ITUIExtension extension : list) {
                // |= does not short-circuit, so every extension is asked even after one has
                // returned true.
                raised |= extension.onRaiseExtension(extensionID, parentView, param);
            }
        }
        return raised;
    }

    public static void registerObjectFactory(String factoryName, ITUIObjectFactory factory) {
        factories.put(factoryName, factory);
    }

    public static void unregisterObjectFactory(String factoryName) {
        factories.remove(factoryName);
    }

    /** The object the named factory makes, or null when there is no such factory. */
    public static Object createObject(String factoryName, String objectName, Map<String, Object> param) {
        ITUIObjectFactory factory = factories.get(factoryName);
        return factory == null ? null : factory.onCreateObject(objectName, param);
    }

    public static void startActivity(String activityName, Bundle param) {
        // With no starter, the application context starts the activity, and the -1 request code
        // asks for no result.
        startActivity(null, activityName, param, -1);
    }

    /**
     * Starts the manifest's activity whose class has the simple name activityName. The starter is an
     * Activity or Fragment (which gets the result of a requestCode >= 0), a Context, or null for the
     * application context.
     */
    public static void startActivity(Object starter, String activityName, Bundle param, int requestCode) {
        // A Fragment supplies its own context; anything else that is not a Context, null included,
        // falls back to the application context.
        Context context = starter instanceof Fragment ? ((Fragment) starter).getContext()
                : starter instanceof Context ? (Context) starter : TUIConfig.getAppContext();
        String className = findActivity(context, activityName);
        if (className == null) {
            Log.e(TAG, "startActivity: no activity named " + activityName);
            return;
        }
        Intent intent = new Intent();
        // The activity is looked up in the starting context's own package.
        intent.setComponent(new ComponentName(context.getPackageName(), className));
        if (param != null) {
            intent.putExtras(param);
        }
        // Only a Fragment or an Activity with requestCode >= 0 gets a result back; a plain Context
        // or a negative code just starts the activity.
        if (starter instanceof Fragment && requestCode >= 0) {
            ((Fragment) starter).startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity && requestCode >= 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            AppUtil.startActivity(context, intent);
        }
    }

    private static String findActivity(Context context, String simpleName) {
        // The cache is filled only while it is empty, so after the first successful read the
        // package is not queried again; if reading fails, the next call tries again.
        if (activityNames.isEmpty()) {
            try {
                ActivityInfo[] activities = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                if (activities != null) {
                    for (ActivityInfo info : activities) {
                        // The simple name is the text after the last '.', so "a.b.ChatActivity"
                        // gives "ChatActivity". When two activities share a simple name, only the
                        // one listed later is kept.
                        activityNames.put(info.name.substring(info.name.lastIndexOf('.') + 1), info.name);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "findActivity: " + e);
            }
        }
        return activityNames.get(simpleName);
    }
}
