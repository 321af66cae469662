// Replaces OkGo's callback.AbsCallback: converts the HTTP response and receives the outcome on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * OkGo's callbacks also have start, cache and progress hooks, which this class does not have and
 * nothing here calls.
 */
public abstract class AbsCallback<T> {

    /** Runs on OkHttp's thread for every response; throwing reports an error instead of a success. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    /** Runs after onSuccess or onError. */
    public void onFinish() {
    }
}
