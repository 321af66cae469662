/*
 * Implementations need a public no-arg constructor; init receives a Context at start-up.
 */
package com.tencent.qcloud.tuicore.interfaces;

import android.content.Context;

/**
 * A module's start-up, created by TUICore with its no-arg constructor. The app declares it in its
 * manifest's application: {@code <meta-data android:name="the.class.Name" android:value="TUIInitializer" />}.
 */
public interface TUIInitializer {
    void init(Context context);
}
