/*
 * Lets OkUtil's callers receive parsed replies and see every failure in one form. convertResponse
 * reads the raw text, has Gson build T from the subclass's type argument, and throws an
 * AcException for a server failure or an HTTP failure; OkGo then calls onError instead of
 * delivering a result. onError puts the parsed reply, if there was one, back onto the Response, so
 * a handler can still read its code and message.
 */
package com.z048.android.data.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.z048.android.basekit.utils.Logger;
import com.z048.android.basekit.utils.ReflectionUtils;
import com.z048.android.data.net.base.AcException;
import com.z048.android.data.net.base.ResponseBase;

import java.lang.reflect.Type;

/**
 * Parses the reply with Gson into the type the subclass gives T. A failed reply (HTTP error,
 * unreadable JSON or "success": false) reaches onError with an AcException; the parsed reply
 * stays readable there through response.body().
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    /**
     * Resolved once per instance from getClass(), so each callback must be a subclass that spells
     * T out, e.g. new JsonCallback<ResponseBean<String>>(){}.
     */
    private final Type type = ReflectionUtils.typeArgument(getClass(), JsonCallback.class, 0);

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // string() consumes the body, so it cannot be read again. A missing body becomes "", which
        // Gson turns into null, and that ends in the HTTP error branch.
        String text = response.body() == null ? "" : response.body().string();
        T body = null;
        try {
            body = new Gson().fromJson(text, type);
        } catch (JsonParseException e) {
            // reported below
        }
        // Checked before the HTTP status, so a failed ResponseBase inside a 500 reply reports the
        // server's code and message, not "HTTP 500".
        if (body instanceof ResponseBase && !((ResponseBase<?>) body).isSuccess()) {
            ResponseBase<?> reply = (ResponseBase<?>) body;
            throw new AcException(new ErrorBean(String.valueOf(reply.getCode()), reply.getErrorMsg()), body);
        }
        // Reached for unparsable text, an empty body or a non-2xx status; e.g. a 404 with an HTML
        // page gives code "404", message "HTTP 404" and a null body.
        if (body == null || !response.isSuccessful()) {
            throw new AcException(new ErrorBean(String.valueOf(response.code()), "HTTP " + response.code()), body);
        }
        return body;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        Logger.e("request failed: " + e);
        // Only an empty body is filled, so a body already on the response is kept.
        if (response.body() == null && e instanceof AcException) {
            response.setBody((T) ((AcException) e).getBody());
        }
    }
}
