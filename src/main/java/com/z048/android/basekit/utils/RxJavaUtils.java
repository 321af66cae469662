/*
 * Runs one blocking job off the main thread and delivers its result back on the main thread.
 */
package com.z048.android.basekit.utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxJavaUtils {

    /** Runs work on input on the io scheduler and hands its result to onMain on the main thread. */
    public static <T, R> Disposable io(T input, Function<T, R> work, Consumer<R> onMain) {
        // A null input throws at once from Observable.just; an error in work, or a null result, is
        // only printed and onMain is not called. Dispose the result to drop output nobody needs.
        return Observable.just(input)
                .map(work)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onMain, Throwable::printStackTrace);
    }
}
