/*
 * Carries both the ErrorBean and the parsed reply, so handlers can pass a full ResponseBase on.
 * JsonCallback and HttpResultFunc throw it, and ErrorHandler reads it.
 */
package com.z048.android.data.net.base;

import com.z048.android.data.net.ErrorBean;

/** A call the server answered with a failure; the message is the server's text. */
public class AcException extends Exception {

    private final ErrorBean errorBean;
    private final Object body;

    public AcException(ErrorBean errorBean, Object body) {
        // errorBean must not be null; its message becomes getMessage().
        super(errorBean.getMessage());
        this.errorBean = errorBean;
        this.body = body;
    }

    public ErrorBean getErrorBean() {
        return errorBean;
    }

    /** The parsed reply, or null when it could not be parsed. */
    public Object getBody() {
        return body;
    }
}
