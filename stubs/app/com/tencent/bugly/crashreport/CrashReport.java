// Stands in for the crash-reporting SDK: its reports go to a remote service that can't be had here.
package com.tencent.bugly.crashreport;

import android.content.Context;

/** Crash reporting: the app's details are ignored and nothing is sent. */
public class CrashReport {

    /** What the reports would say about the app. */
    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public void setAppVersion(String appVersion) {
        }

        public void setDeviceModel(String deviceModel) {
        }
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy userStrategy) {
    }
}
