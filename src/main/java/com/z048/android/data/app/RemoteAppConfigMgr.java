/*
 * A process-wide static slot for RemoteAppConfig: the loader calls setConfig, and readers must
 * null-check getConfig; the last set wins.
 */
package com.z048.android.data.app;

/** The app settings last loaded from the server; null until then. */
public class RemoteAppConfigMgr {

    private static RemoteAppConfig config;

    public static RemoteAppConfig getConfig() {
        return config;
    }

    public static void setConfig(RemoteAppConfig remoteAppConfig) {
        config = remoteAppConfig;
    }
}
