/*
 * A process-wide static slot for UserSettingBeen: set after loading, and every getAppConfig caller
 * must handle null before that.
 */
package com.z048.android.data.app;

/** The user's settings last loaded from the server; null until then. */
public class UserSettingConfigData {

    private static UserSettingBeen config;

    public static UserSettingBeen getAppConfig() {
        return config;
    }

    public static void setAppConfig(UserSettingBeen userSettingBeen) {
        config = userSettingBeen;
    }
}
