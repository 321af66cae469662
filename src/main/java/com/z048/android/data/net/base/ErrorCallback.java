/*
 * Set once on ExceptionCallback; ErrorHandler calls it before the subscriber hears the error.
 */
package com.z048.android.data.net.base;

import com.z048.android.data.net.ErrorBean;

/** Hears every failed HttpApi call. */
public interface ErrorCallback {
    void onError(ErrorBean error);
}
