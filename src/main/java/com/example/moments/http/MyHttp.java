/*
 * Declares the feed's server calls for Retrofit, which builds the implementation. Gson turns the
 * JSON replies into Result, and each call comes back as an RxJava Observable, except upload, which
 * returns a plain Call. Every call sends the token in the TOKEN header. getInstance reads the base
 * URL from the application each time, and Client keeps one built instance that it rebuilds only
 * when that URL changes.
 */
package com.example.moments.http;

import com.example.moments.bean.Comment;
import com.example.moments.bean.ExploreDongtaiBean;
import com.example.moments.bean.Result;
import com.z048.android.basekit.BaseApplication;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The feed's calls to the app's server (its base URL), each with the viewer's token. */
public interface MyHttp {

    /**
     * Header name under which every call below sends the caller's token.
     */
    String TOKEN = "X-Access-Token";

    /**
     * Asks Client on every call, so a base URL changed at run time is picked up by the next
     * request.
     */
    static MyHttp getInstance() {
        return Client.get(BaseApplication.getInstance().getBaseUrl());
    }

    /** A page of the feed userId sees, newest first. */
    @GET("im/pengyoulist")
    Observable<Result<List<ExploreDongtaiBean>>> getPengyouList(@Header(TOKEN) String token, @Query("userName") String userId,
                                                               @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /** Adds a comment (type 0) or a like (1); the result is its id. */
    @POST("im/addcoment")
    Observable<Result<String>> addcoment(@Header(TOKEN) String token, @Body RequestBody body);

    /**
     * The result is typed Object, so Gson accepts whatever JSON the server puts there.
     */
    @POST("im/delcoment")
    Observable<Result<Object>> delComent(@Header(TOKEN) String token, @Body RequestBody body);

    @POST("im/deletepy")
    Observable<Result<Object>> deletePy(@Header(TOKEN) String token, @Body RequestBody body);

    /** The comments and likes of the post id. */
    @GET("im/getcomentlist")
    Observable<Result<List<Comment>>> getComentList(@Header(TOKEN) String token, @Query("type") int type, @Query("pyId") String id);

    /** Publishes a post; the result is its id. */
    @POST("im/addpengyou")
    Observable<Result<String>> addPengyou(@Header(TOKEN) String token, @Body RequestBody body);

    /** Stores the part "file"; the message is its address. */
    @POST("sys/common/upload")
    Call<Result<String>> upload(@Header(TOKEN) String token, @Body MultipartBody body);

    /** One client per base URL: a new one when the app's server line changes. */
    final class Client {
        private static MyHttp http;
        private static String url;

        /**
         * Synchronized, so concurrent callers share one build. A call with the same URL as the
         * last reuses the instance, and any other URL replaces both url and http. Retrofit rejects
         * a base URL whose path doesn't end in "/".
         */
        static synchronized MyHttp get(String baseUrl) {
            if (http == null || !baseUrl.equals(url)) {
                url = baseUrl;
                http = new Retrofit.Builder().baseUrl(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                        .build().create(MyHttp.class);
            }
            return http;
        }
    }
}
