/*
 * Every public method picks OkGo's HTTP verb and hands off to send. send adds the saved token
 * under three header names, then any extra headers, the JSON body and the query parameters, and
 * starts the call under the tag. The callback is always a JsonCallback, so replies arrive parsed
 * and failures reach its onError as AcException. The tag lets a caller cancel its calls as a group
 * through OkGo.
 */
package com.z048.android.data.net;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.Request;
import com.z048.android.basekit.BaseApplication;

import java.io.File;
import java.util.Map;

/**
 * Calls to the app's server through OkGo, with the user's token. params go into the query
 * string, json is the body.
 */
public class OkUtil {

    /**
     * The name is spelled as it stands. A GET sends no body, so json is always null here.
     */
    public static <T> void getRequets(String url, Object tag, Map<String, String> params, JsonCallback<T> callback) {
        send(OkGo.<T>get(url), tag, params, null, null, callback);
    }

    public static <T> void postRequest(String url, Object tag, Map<String, String> params, String json, JsonCallback<T> callback) {
        send(OkGo.<T>post(url), tag, params, null, json, callback);
    }

    /** A POST with extra headers, tried again up to retryCount times when it fails to connect. */
    public static <T> void postRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                                       String json, JsonCallback<T> callback, int retryCount) {
        // Only this overload sets retries and extra headers; the others keep OkGo's defaults.
        send(OkGo.<T>post(url).retryCount(retryCount), tag, params, headers, json, callback);
    }

    public static <T> void putRequest(String url, Object tag, Map<String, String> params, String json, JsonCallback<T> callback) {
        send(OkGo.<T>put(url), tag, params, null, json, callback);
    }

    public static <T> void deleteRequest(String url, Object tag, Map<String, String> params, String json, JsonCallback<T> callback) {
        send(OkGo.<T>delete(url), tag, params, null, json, callback);
    }

    /** Sends file as the multipart part "file". */
    public static <T> void uploadFile(String url, Object tag, File file, JsonCallback<T> callback) {
        // The file goes in through OkGo's params, which makes the POST multipart, and no query
        // params or JSON are passed.
        send(OkGo.<T>post(url).params("file", file), tag, null, null, null, callback);
    }

    private static <T> void send(Request<T> request, Object tag, Map<String, String> params, Map<String, String> headers,
                                 String json, JsonCallback<T> callback) {
        // Read on every call, so a token saved after login is used by the next request; with no
        // token the call goes out without any auth headers.
        String token = BaseApplication.getInstance().getToken();
        if (token != null) {
            // The same token is set as Authorization, token and X-Access-Token.
            request.headers("Authorization", token).headers("token", token).headers("X-Access-Token", token);
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Added after the token headers, so a caller's header with one of those names is
                // the later value set.
                request.headers(header.getKey(), header.getValue());
            }
        }
        if (json != null) {
            request.upJson(json);
        }
        // The tag is set before execute so that cancelling by that tag reaches this call.
        request.tag(tag).params(params).execute(callback);
    }
}
