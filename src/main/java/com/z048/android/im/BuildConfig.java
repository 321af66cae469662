package com.z048.android.im;

/** The build's settings. This build has no product flavours, so FLAVOR is left out. */
public final class BuildConfig {
    public static final String APPLICATION_ID = "siidlieluaz.fei.smtfwc";

    private BuildConfig() {
    }
}
