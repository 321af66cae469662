package com.z048.android.im;

/**
 * The build's settings, which CustomApplication looks up by reflection. This build has no product
 * flavours, so FLAVOR is left out.
 */
public final class BuildConfig {

    private BuildConfig() {
    }
}
