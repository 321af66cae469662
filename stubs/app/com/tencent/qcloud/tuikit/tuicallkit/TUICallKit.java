// Stand-in for TUICallKit (com.tencent.qcloud.tuikit.tuicallkit): audio/video calls need a media service that can't be had.
package com.tencent.qcloud.tuikit.tuicallkit;

import android.content.Context;

/** No call ever comes in, so how an incoming one would show is not kept. */
public class TUICallKit {

    private static final TUICallKit INSTANCE = new TUICallKit();

    private TUICallKit() {
    }

    public static TUICallKit createInstance(Context context) {
        return INSTANCE;
    }

    public void enableIncomingBanner(boolean enable) {
    }
}
