/*
 * The shared envelope for both Retrofit and OkGo replies. success alone decides failure, not code,
 * and missing fields keep Java's defaults (false, 0, null), so a reply without "success" counts as
 * failed.
 */
package com.z048.android.data.net.base;

/** The reply of every API call: {"success", "code", "message", "result"}. */
public class ResponseBase<T> {

    protected boolean success;
    protected int code;
    protected String message;
    protected T result;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    /** The server's text for a failed call. */
    public String getErrorMsg() {
        return message;
    }
}
