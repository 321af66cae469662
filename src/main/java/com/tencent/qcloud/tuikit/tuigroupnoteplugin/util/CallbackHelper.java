/*
 * Lets callers report results without null-checking the callback. Errors carry this plugin's
 * module name and a description converted from the IM error code.
 */
package com.tencent.qcloud.tuikit.tuigroupnoteplugin.util;

import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;

/** Hands results to a callback that may be null. */
public class CallbackHelper {
    private static final String MODULE = "TUIGroupNotePlugin";

    public static <T> void onSuccess(IUIKitCallback<T> callback, T data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    public static void onError(IUIKitCallback<?> callback, int code, String desc) {
        if (callback != null) {
            // The converted text replaces desc, while the raw code is passed through unchanged.
            callback.onError(MODULE, code, ErrorMessageConverter.convertIMError(code, desc));
        }
    }
}
