/*
 * One shared holder: setErrorCallback replaces any earlier callback, and errors are dropped until
 * one is set.
 */
package com.z048.android.data.net.base;

import com.z048.android.data.net.ErrorBean;

/** Holds the app's ErrorCallback. */
public class ExceptionCallback {

    private static final ExceptionCallback INSTANCE = new ExceptionCallback();
    private ErrorCallback errorCallback;

    public static ExceptionCallback get() {
        return INSTANCE;
    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void onError(ErrorBean error) {
        // With no callback set, the error is ignored here, but the subscriber still gets it
        // through ErrorHandler.
        if (errorCallback != null) {
            errorCallback.onError(error);
        }
    }
}
