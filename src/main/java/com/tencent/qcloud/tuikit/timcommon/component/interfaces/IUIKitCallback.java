/*
 * Both methods do nothing by default, so a subclass overrides only the outcome it needs.
 */
package com.tencent.qcloud.tuikit.timcommon.component.interfaces;

/** The outcome of a kit call; override what you need. */
public abstract class IUIKitCallback<T> {
    public void onSuccess(T data) {
    }

    public void onError(String module, int errCode, String errMsg) {
    }
}
