/*
 * Runs as ApiCall's map step, so an exception it throws ends the Observable and reaches
 * ErrorHandler.
 */
package com.z048.android.data.net.base;

import com.z048.android.data.net.ErrorBean;

import io.reactivex.rxjava3.functions.Function;

/**
 * Takes the result out of a reply, or throws an AcException for a failure. A reply with no
 * result (an Object or String call) gives its message, or "".
 */
public class HttpResultFunc<T> implements Function<ResponseBase<T>, T> {

    public HttpResultFunc() {
    }

    /** type 0, the only one callers use, is the behaviour above. */
    public HttpResultFunc(int type) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public T apply(ResponseBase<T> response) throws AcException {
        if (!response.isSuccess()) {
            // The whole reply goes into the exception, so ErrorHandler can pass it to
            // handlerApiError.
            throw new AcException(new ErrorBean(String.valueOf(response.getCode()), response.getErrorMsg()), response);
        }
        if (response.getResult() != null) {
            return response.getResult();
        }
        // E.g. success with a null result and message "ok" yields "ok"; with both null it yields
        // "". The cast is unchecked, so it suits a T of String or Object.
        return (T) (response.getMessage() == null ? "" : response.getMessage());
    }
}
