/*
 * Stores the consent in the default MMKV instance, so it survives restarts; isAgree is false until
 * setAgree runs.
 */
package com.z048.android.im.chat.config;

import com.tencent.mmkv.MMKV;

/** The app's own settings: the privacy consent and the build's flavour. */
public class AppConfig {
    private static final String KEY_AGREE = "KEY_AGREE_PRIVACY";

    /**
     * Public and mutable, and empty unless some code assigns it.
     */
    public static String DEMO_FLAVOR_VERSION = "";

    public static boolean isAgree() {
        return MMKV.defaultMMKV().decodeBool(KEY_AGREE, false);
    }

    /** Written at once, so an isAgree() straight after sees it. */
    public static void setAgree() {
        MMKV.defaultMMKV().encode(KEY_AGREE, true);
    }
}
