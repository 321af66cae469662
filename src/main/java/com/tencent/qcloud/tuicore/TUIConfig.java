/*
 * Keeps the kit's process-wide settings in static fields and builds its media folder paths.
 * getAppContext prefers the app's BaseApplication and falls back to the context stored by
 * setAppContext, which TUICore.init fills. The folder helpers create the directories on every call
 * and return paths ending in "/".
 */
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.z048.android.basekit.BaseApplication;

import java.io.File;

/** The kit's settings: the application context, the host type and the media folders. */
public class TUIConfig {
    private static Context appContext;
    private static int tuiHostType;

    /** The app's own application, else the context given at start. */
    public static Context getAppContext() {
        return BaseApplication.getInstance() != null ? BaseApplication.getInstance() : appContext;
    }

    public static void setAppContext(Context context) {
        // Stores the application context so that no Activity is held in this static field; a
        // context without one is kept as it is.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** 1 when the kit runs inside the RTCube host app, 0 (the default) for this app. */
    public static int getTUIHostType() {
        return tuiHostType;
    }

    public static void setTUIHostType(int type) {
        tuiHostType = type;
    }

    /** The kit's media folder in the app's files, ending in "/". */
    public static String getMediaDir() {
        return folder(new File(getAppContext().getFilesDir(), "media"));
    }

    /** Where downloaded images go, in the media folder. */
    public static String getImageDownloadDir() {
        return folder(new File(getMediaDir(), "image/download"));
    }

    private static String folder(File dir) {
        // Example: a files dir of /data/x/files gives /data/x/files/media/, and the download
        // folder /data/x/files/media/image/download/.
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
