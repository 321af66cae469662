/*
 * Base for this package's IM value callbacks: subclasses write onSuccess, errors are forwarded
 * with the module tag and converted text, and the static success helper applies the same null
 * check on the result path.
 */
package com.tencent.qcloud.tuikit.tuicontact.presenter;

import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;

/** An IM callback whose errors go to a kit callback (may be null) in readable words. */
abstract class UIKitValueCallback<T> implements V2TIMValueCallback<T> {
    private final String module;
    /**
     * A wildcard type, since only the error path, which carries no data, is used through this
     * field.
     */
    private final IUIKitCallback<?> callback;

    UIKitValueCallback(String module, IUIKitCallback<?> callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String desc) {
        if (callback != null) {
            callback.onError(module, code, ErrorMessageConverter.convertIMError(code, desc));
        }
    }

    static <D> void success(IUIKitCallback<D> callback, D data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }
}
