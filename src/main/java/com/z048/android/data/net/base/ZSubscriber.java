/*
 * Subclasses supply accept for the result. onError only logs unless it is overridden, and
 * handlerApiError does nothing by default.
 */
package com.z048.android.data.net.base;

import com.z048.android.basekit.utils.Logger;

import io.reactivex.rxjava3.functions.Consumer;

/** Receives the result of an HttpApi call, or its error. */
public abstract class ZSubscriber<T> implements Consumer<T> {

    @Override
    public abstract void accept(T t) throws Throwable;

    public void onError(Throwable e) {
        Logger.e("request failed: " + e);
    }

    /** The server answered with a failure; onError follows. */
    protected void handlerApiError(ResponseBase responseBase) {
    }
}
