/*
 * Turns any throwable into an ErrorBean: an AcException gives its own, a Retrofit HttpException
 * gives its status code, and anything else gives an empty code with the message.
 */
package com.z048.android.data.net.base;

import com.z048.android.data.net.ErrorBean;

import io.reactivex.rxjava3.functions.Consumer;
import retrofit2.HttpException;

/** Hands an HttpApi error to its subscriber and to the app's ErrorCallback. */
public class ErrorHandler implements Consumer<Throwable> {

    private final ZSubscriber<?> subscriber;

    public ErrorHandler(ZSubscriber<?> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void accept(Throwable t) {
        ErrorBean error;
        if (t instanceof AcException) {
            error = ((AcException) t).getErrorBean();
            if (((AcException) t).getBody() instanceof ResponseBase) {
                // Only a parsed ResponseBase reaches handlerApiError; a failure with no parsed
                // reply skips it.
                subscriber.handlerApiError((ResponseBase) ((AcException) t).getBody());
            }
        } else if (t instanceof HttpException) {
            error = new ErrorBean(String.valueOf(((HttpException) t).code()), t.getMessage());
        } else {
            error = new ErrorBean("", t.getMessage());
        }
        // The global callback hears the error before the subscriber's onError runs.
        ExceptionCallback.get().onError(error);
        subscriber.onError(t);
    }
}
