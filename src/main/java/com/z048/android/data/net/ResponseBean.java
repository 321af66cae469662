/*
 * getData and getMsg read the same fields as getResult and getMessage, under other names.
 */
package com.z048.android.data.net;

import com.z048.android.data.net.base.ResponseBase;

/** The reply of a call made through OkUtil; data is the result, msg the message. */
public class ResponseBean<T> extends ResponseBase<T> {

    public T getData() {
        return result;
    }

    public String getMsg() {
        return message;
    }
}
