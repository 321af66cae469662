// Stands in for the crash-reporting SDK: its reports go to a remote service that can't be had here.
package com.tencent.bugly.crashreport;

import android.content.Context;

/** Crash reporting: the app's details are taken and nothing is sent. */
public class CrashReport {

    /** What the reports would say about the app. */
    public static class UserStrategy {
        private String appVersion;
        private String deviceModel;

        public UserStrategy(Context context) {
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }
    }

    private static UserStrategy strategy;

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy userStrategy) {
        strategy = userStrategy;
    }
}
