/*
 * Plays a user choosing pictures: taps the button that opens the selector, then passes its result
 * listener one media item per path, set as its sandbox path.
 */
package com.z048.android.im.main;

import android.view.View;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** The picture picker as a user uses it: a tap on the button that opens it, then the picked files. */
public final class Picker {
    private Picker() {
    }

    public static void pick(View button, String... paths) {
        // the picker ignores a tap within 600 ms of the last one, a time kept across tests
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -60_000L);
        // The tap comes first: the listener is read from the selector's shared config only after
        // the button has opened it.
        button.performClick();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = LocalMedia.create();
            media.setSandboxPath(path);
            picked.add(media);
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
    }
}
