/*
 * Wraps an HttpService Observable. request unwraps the ResponseBase with HttpResultFunc, runs the
 * network work on the IO scheduler and delivers on the main thread. Results go to the subscriber's
 * accept, and errors go through ErrorHandler after an optional toast.
 */
package com.z048.android.data.net.base;

import android.widget.Toast;

import com.z048.android.basekit.BaseApplication;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** A prepared HttpService call; with setDefaultToast(1) its errors are also shown in a toast. */
public class ApiCall<T> {

    private final Observable<ResponseBase<T>> observable;
    private int defaultToast;

    public ApiCall(Observable<ResponseBase<T>> observable) {
        this.observable = observable;
    }

    /**
     * Returns this for chaining; the default is 0, and any value other than 1 leaves the toast
     * off.
     */
    public ApiCall<T> setDefaultToast(int defaultToast) {
        this.defaultToast = defaultToast;
        return this;
    }

    public void request(ZSubscriber<T> subscriber) {
        ErrorHandler errorHandler = new ErrorHandler(subscriber);
        observable.map(new HttpResultFunc<T>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber, t -> {
                    if (defaultToast == 1) {
                        // Runs on the main thread because of observeOn. The text is the
                        // exception's message, e.g. the server's text for an AcException.
                        Toast.makeText(BaseApplication.getInstance(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    errorHandler.accept(t);
                });
    }
}
