/*
 * Wraps a Retrofit service behind one shared HttpApi that turns app-level calls (login, SMS codes,
 * profile, favourites, shop, sign-in, config) into HTTP requests. Each call builds parameters as a
 * JSON body, a query map or multipart data, mostly from caller arguments plus the current user's
 * username. It then hands the service's Observable to request() or an identical inline chain,
 * which maps it through HttpResultFunc, runs it on the IO scheduler and delivers to the
 * ZSubscriber on the main thread. Every service call passes through one OkHttp interceptor that
 * rewrites the base URL and adds token and fixed headers. Static doPost/doGet helpers bypass the
 * service and its interceptor entirely.
 */
package com.z048.android.data.net;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.utils.DeviceUtil;
import com.z048.android.basekit.utils.Logger;
import com.z048.android.data.LoginResp;
import com.z048.android.data.UserInfo;
import com.z048.android.data.app.NewVersion;
import com.z048.android.data.app.RemoteAppConfig;
import com.z048.android.data.app.UserSettingBeen;
import com.z048.android.data.im.FavoriteList;
import com.z048.android.data.net.base.ErrorCallback;
import com.z048.android.data.net.base.ErrorHandler;
import com.z048.android.data.net.base.ExceptionCallback;
import com.z048.android.data.net.base.HttpResultFunc;
import com.z048.android.data.net.base.ZSubscriber;
import com.z048.android.data.net.bean.CustomListBeen;
import com.z048.android.data.net.bean.NoticeBeen;
import com.z048.android.data.shop.BalanceChangeLogList;
import com.z048.android.data.shop.GoodsBuyResult;
import com.z048.android.data.shop.ShopCoinBeen;
import com.z048.android.data.shop.ShopGoodsBuyLogList;
import com.z048.android.data.shop.ShopGoodsList;
import com.z048.android.data.user.Balance;
import com.z048.android.data.user.SignInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one Retrofit service built in the constructor; all instance calls share it and the
 * OkHttpClient behind it, so headers and timeouts set there apply to every endpoint method.
 */
public class HttpApi {

    /**
     * Created once in the constructor and never replaced; a changed base URL is handled by the
     * interceptor rather than by rebuilding this service.
     */
    private HttpService mService;
    /**
     * The base URL the service was built with, read once in the constructor; the interceptor
     * compares each request against it to decide whether to redirect.
     */
    private String serviceBaseUrl;
    private boolean openLog = false;

    /**
     * Holder idiom: DEFAULT_MANAGER is created the first time get() touches this class, and JVM
     * class initialisation guarantees it is built only once even when several threads call get()
     * together.
     */
    private static class SingletonHolder {
        private static final HttpApi DEFAULT_MANAGER = new HttpApi();
    }

    public static HttpApi get() {
        return SingletonHolder.DEFAULT_MANAGER;
    }

    /**
     * Seconds, used for the connect, read, write and whole-call timeouts of the service client.
     */
    private static final int DEFAULT_TIMEOUT = 30;

    /**
     * The constructor is public, so besides the get() singleton any caller can build another
     * instance, each with its own client and service.
     */
    public HttpApi() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Runs for every service request: optional debug logging, redirecting to the current base
        // URL, adding the user's token headers and a fixed header set, then proceeding with the
        // rebuilt request.
        builder.addInterceptor((chain) -> {
            Request original = chain.request();
            if (Logger.debugMode) {
                String url = original == null ? "" : original.url().toString();
                // Reading the body for logging happens only in debug mode because getParamContent
                // copies the whole body into memory.
                String content = original == null || original.body() == null ? "" : getParamContent(original.body());
                if (openLog)
                    Logger.e("请求地址：%s ,请求参数：%s", url, TextUtils.isEmpty(content) ? "无" : content);
            }
            Request.Builder requestBuilder = original.newBuilder();
            // A line chosen after the service was built (setBaseUrl) takes the place of the one it was built with.
            String baseUrl = BaseApplication.getInstance().getBaseUrl();
            String url = original.url().toString();
            // Example: if the service was built with base A ending in "/", the current base is B
            // without a trailing slash, and the request is A followed by "user/info", the request
            // goes to B + "/" + "user/info". URLs that do not start with serviceBaseUrl are left
            // as they are.
            if (!baseUrl.equals(serviceBaseUrl) && url.startsWith(serviceBaseUrl)) {
                requestBuilder.url((baseUrl.endsWith("/") ? baseUrl : baseUrl + "/") + url.substring(serviceBaseUrl.length()));
            }
            //添加用户token
            UserInfo userInfo = UserInfo.getInstance();
            // Token headers are added only when a UserInfo instance exists and holds a token, so
            // calls made before login go out without them. The same token is sent under three
            // header names.
            if (userInfo != null && userInfo.getToken() != null) {
                String token = userInfo.getToken();
                requestBuilder.addHeader("Authorization", token).addHeader("token", token).addHeader("X-Access-Token", token);
            }
            // addHeader appends rather than replaces, so a header of the same name declared on a
            // service method is sent alongside these values, not instead of them.
            requestBuilder.addHeader("Connection", "keep-alive")
                    .addHeader("Accept", "application/json")
                    .addHeader("Access-Control-Allow-Origin", "*")
                    .addHeader("Access-Control-Allow-Headers", "X-Requested-With")
                    .addHeader("Vary", "Accept-Encoding")
                    .addHeader("Content-Type", "application/json");
            requestBuilder.method(original.method(), original.body());
            return chain.proceed(requestBuilder.build());
        });
        // Logs every line OkHttp reports at BODY level, which includes full request and response
        // bodies; it is attached only if openLog is true when the constructor runs.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> Logger.e("请求原始结果： %s", message));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        if (openLog)
            builder.addInterceptor(loggingInterceptor);
        OkHttpClient client = builder.build();

        // Derived from the intercepted client, so the interceptor added above carries over to the
        // service client along with the settings below.
        OkHttpClient.Builder serviceClientBuilder = client.newBuilder();
        serviceClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        serviceClientBuilder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        serviceClientBuilder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // callTimeout caps the whole call, including connecting, writing and reading, at 30
        // seconds, even when each individual phase stays under its own limit.
        serviceClientBuilder.callTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Only HTTP/1.1 is offered, so the service never negotiates HTTP/2 even if the server
        // supports it.
        serviceClientBuilder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        serviceClientBuilder.pingInterval(15, TimeUnit.SECONDS);
        // With retries off, a failed connection is reported to the subscriber's error path at once
        // instead of being retried silently.
        serviceClientBuilder.retryOnConnectionFailure(false);

        // Retrofit rejects a base URL that does not end in "/", so the value read here must have
        // one; later values used by the interceptor get the slash added there instead.
        serviceBaseUrl = BaseApplication.getInstance().getBaseUrl();
        mService = createService(serviceClientBuilder, client, serviceBaseUrl);

    }

    /**
     * mService全局错误回调
     */
    public void setRemoteErrorCallback(ErrorCallback callback) {
        // The callback is stored on the ExceptionCallback singleton, so it is shared by every
        // HttpApi instance, not held per instance.
        ExceptionCallback.get().setErrorCallback(callback);
    }

    public void deleteFavorite(String id, ZSubscriber<Object> subscriber) {
        List<Pair<String, Object>> mList = new ArrayList<>();
        mList.add(new Pair<>("id", id));
        // userId is filled with the username, read from UserInfo at call time; the same applies to
        // the other methods that add the current user.
        mList.add(new Pair<>("userId", UserInfo.getInstance().getUsername()));
        request(mService.deleteFavorite(createRequestBody(mList)), subscriber);
    }

    public void requestFavoriteList(int pageNo, int pageSize, ZSubscriber<FavoriteList> subscriber) {
        request(mService.requestFavoriteList(pageNo, pageSize, UserInfo.getInstance().getUsername()), subscriber);
    }

    public void favorite(String collectMessage, int collectMessageType, String createBy, String collectStandby, ZSubscriber<String> subscriber) {
        List<Pair<String, Object>> mList = new ArrayList<>();
        mList.add(new Pair<>("collectMessage", collectMessage));
        mList.add(new Pair<>("collectMessageType", collectMessageType));
        mList.add(new Pair<>("collectStandby", collectStandby));
        mList.add(new Pair<>("createBy", createBy));
        mList.add(new Pair<>("userId", UserInfo.getInstance().getUsername()));
        request(mService.favorite(createRequestBody(mList)), subscriber);
    }

    public void queryGoodsById(String id, ZSubscriber<ShopCoinBeen> subscriber) {
        request(mService.queryGoodsById(id), subscriber);
    }

    /**
     * Builds the same scheduler chain as request() inline, using the no-argument HttpResultFunc
     * instead of the typed one request() creates.
     */
    public void requestUserBalanceChangeLog(final int pageNo, final int pageSize, ZSubscriber<BalanceChangeLogList> subscriber) {
        mService.requestUserBalanceChangeLog(pageNo, pageSize, UserInfo.getInstance().getUsername())
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber, new ErrorHandler(subscriber));
    }

    public void buyGoods(String plateGoodsId, int nums, String payPassword, String contactName, String contactTel, String contactAddress, String smsCode, ZSubscriber<GoodsBuyResult> subscriber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userName", UserInfo.getInstance().getUsername());
        map.put("address", contactAddress);
        map.put("phone", contactTel);
        map.put("name", contactName);
        map.put("nums", nums);
        // payPassword is sent under the key "account"; the server-side field names here must match
        // exactly, and buyType is always the string "0".
        map.put("account", payPassword);
        map.put("id", plateGoodsId);
        map.put("buyType", "0");
        map.put("smscode", smsCode);
        // Sent as a query or field map rather than a JSON body, so values reach the service as
        // given, with nums as an Integer.
        request(mService.buyGoodsWithGet(map), subscriber);
    }

    public void canBuyGoods(String plateGoodsId, int nums, ZSubscriber<String> subscriber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", plateGoodsId);
        map.put("userName", UserInfo.getInstance().getUsername());
        map.put("nums", nums);
        request(mService.canBuyGoods(map), subscriber);
    }

    public void getShopGoodsBuyLogList(final int pageNo, final int pageSize, ZSubscriber<ShopGoodsBuyLogList> subscriber) {
        mService.getShopGoodsBuyLogList(pageNo, pageSize, UserInfo.getInstance().getUsername())
                .map(new HttpResultFunc<ShopGoodsBuyLogList>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber, new ErrorHandler(subscriber));
    }

    public void requestShopGoodsList(final int pageNo, final int pageSize, ZSubscriber<ShopGoodsList> subscriber) {
        // Sends the fixed platform "android" with the app's version name and version code
        // alongside the paging arguments.
        mService.requestShopGoodsList("android", DeviceUtil.getVersionName(BaseApplication.getInstance()), DeviceUtil.getVersionCode(BaseApplication.getInstance()), pageNo, pageSize, UserInfo.getInstance().getUsername())
                .map(new HttpResultFunc<ShopGoodsList>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber, new ErrorHandler(subscriber));
    }

    public void queryAssetUser(ZSubscriber<Map<String, Balance>> subscriber) {
        request(mService.queryAssetUser(UserInfo.getInstance().getUsername()), subscriber);
    }

    /**
     * 修改密码
     */
    public void resetPassword(String mobile, String smscode, String password, ZSubscriber<String> subscriber) {
        List<Pair<String, Object>> mList = new ArrayList<>();
        mList.add(new Pair<>("phone", mobile));
        mList.add(new Pair<>("smscode", smscode));
        mList.add(new Pair<>("password", password));
        // Only the phone, the SMS code and the new password are sent; this reset does not use the
        // current user.
        request(mService.resetPassword(createRequestBody(mList)), subscriber);
    }

    public void resetPasswordNews(String oldPassword, String password, ZSubscriber<String> subscriber) {
        List<Pair<String, Object>> mList = new ArrayList<>();
        mList.add(new Pair<>("username", UserInfo.getInstance().getUsername()));
        mList.add(new Pair<>("oldPassword", oldPassword));
        mList.add(new Pair<>("password", password));
        request(mService.resetPasswordNews(createRequestBody(mList)), subscriber);
    }

    public void queryUserSetting(ZSubscriber<UserSettingBeen> subscriber) {
        request(mService.queryUserSetting(UserInfo.getInstance().getUsername()), subscriber);
    }

    public void upgrade(ZSubscriber<NewVersion> subscriber) {
        // Only the installed version code is sent.
        request(mService.upgrade(DeviceUtil.getVersionCode(BaseApplication.getInstance())), subscriber);
    }

    public void updateMobile(String phone, String smscode, ZSubscriber<Object> subscriber) {
        List<Pair<String, Object>> mList = new ArrayList<>();
        mList.add(new Pair<>("phone", phone));
        mList.add(new Pair<>("smscode", smscode));
        request(mService.updateMobile(createRequestBody(mList)), subscriber);
    }

    public void uploadImage(File file, ZSubscriber<Object> subscriber) {
        request(mService.uploadFile(createImageRequestBody(file)), subscriber);
    }

    public void editUserInfo(String avatar, String nickname, int sex, String address, String signature, ZSubscriber<Object> subscriber) {
        List<Pair<String, Object>> mList = new ArrayList<>();
        // Empty or null strings are left out so the server keeps its current value for those
        // fields; sex is always sent.
        if (!TextUtils.isEmpty(avatar))
            mList.add(new Pair<>("avatar", avatar));
        if (!TextUtils.isEmpty(nickname))
            mList.add(new Pair<>("nickname", nickname));
        mList.add(new Pair<>("sex", sex));
        if (!TextUtils.isEmpty(address))
            mList.add(new Pair<>("address", address));
        if (!TextUtils.isEmpty(signature))
            mList.add(new Pair<>("signature", signature));
        // Username is appended whenever any field is present, and since sex always is, every edit
        // request carries it.
        if (!mList.isEmpty()) {
            mList.add(new Pair<>("username", UserInfo.getInstance().getUsername()));
        }
        request(mService.editUserInfo(createRequestBody(mList)), subscriber);
    }


    public void signDay(ZSubscriber<String> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", UserInfo.getInstance().getUsername());
        request(mService.signDay(map), subscriber);
    }

    public void getSignInfo(ZSubscriber<SignInfo> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", UserInfo.getInstance().getUsername());
        request(mService.getSignInfo(map), subscriber);
    }

    public void getAppConfig(ZSubscriber<RemoteAppConfig> subscriber) {
        Map<String, String> map = new HashMap<>();

        // All listed config keys are requested in one call as a single comma-separated itemNames
        // value.
        map.put("itemNames", "INVITE_USER_REGEDIT_AWARD,BIND_INVITE_CODE_AWARD,REAL_AUTH_AWARD,CONSECUTIVE_SIGN_DAY_AWARD,"
                + "FOCUS_USER_AWARD,LOOK_VIDEO_AWARD,LOOK_VIDEO_MORE_AWARD,HORSE_RACE_LAMP_PARAM_CHANGE_TYPE,CAN_GET_MONEY_AMOUNT,GET_MONEY_NOTICE,GROUP_CHAT_REMIND,SINGLE_CHAT_REMIND,INVITE_USER_REGEDIT_AWARD_NUM,LOOK_VIDEO_AWARD_NUM,LOOK_VIDEO_MORE_AWARD_NUM,H5_YONGHUXIEYI,H5_YINSITIAOKUAN,H5_FULIZHONGXINGUIZE,H5_GUANYUBOKE,H5_QIANBAOGUIZE,H5_APP_DOWNLOAD,pyq_background_image,IM_URL,kf_url");
        request(mService.getAppConfig(map), subscriber);
    }

    public void chatNoticeList(ZSubscriber<CustomListBeen<NoticeBeen>> subscriber) {
        Map<String, String> map = new HashMap<>();
        // Always asks for page 1 with page size 1 and type "2", so at most the first notice comes
        // back.
        map.put("pageNo", "1");
        map.put("pageSize", "1");
        map.put("userId", UserInfo.getInstance().getUsername());
        map.put("type", "2");

        request(mService.chatNoticeList(map), subscriber);
    }

    public void register(String mobile, String nickname, String password, String inviteCode, String captchaStr, long key, ZSubscriber<Object> subscriber) {
        List<Pair<String, Object>> mList = new ArrayList<>();
        mList.add(new Pair<>("phone", mobile));
        mList.add(new Pair<>("captcha", captchaStr));
        // key is a long, so createRequestBody writes checkKey as an unquoted JSON number.
        mList.add(new Pair<>("checkKey", key));

        mList.add(new Pair<>("username", ""));
        mList.add(new Pair<>("nickname", nickname));
        mList.add(new Pair<>("password", password));
        // inviteCode is sent only when BaseApplication.REGISTER_INVITE_CODE_ENABLE is on;
        // otherwise the argument is ignored.
        if (BaseApplication.REGISTER_INVITE_CODE_ENABLE) {
            mList.add(new Pair<>("inviteCode", inviteCode));
        }
        mService.register(createRequestBody(mList))
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber, new ErrorHandler(subscriber));
    }

    public void identityAuth(String realName, String idCardNum, ZSubscriber<String> subscriber) {
        UserInfo userInfo = UserInfo.getInstance();
        List<Pair<String, Object>> mList = new ArrayList<>();
        mList.add(new Pair<>("id", userInfo.getUsername()));
        mList.add(new Pair<>("name", realName));
        mList.add(new Pair<>("mobile", userInfo.getPhone()));
        mList.add(new Pair<>("idcard", idCardNum));
        // The token is also passed to the service method explicitly, in addition to the headers
        // the interceptor adds.
        request(mService.identityAuth(userInfo.getToken(), createRequestBody(mList)), subscriber);
    }

    public void login(String mobile, String password, ZSubscriber<LoginResp> subscriber) {
        List<Pair<String, Object>> mList = new ArrayList<>();
        mList.add(new Pair<>("mobile", mobile));
        mList.add(new Pair<>("password", password));
        mService.login(createRequestBody(mList))
                .map(new HttpResultFunc<LoginResp>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber, new ErrorHandler(subscriber));
    }

    /**
     * The four SMS methods differ only in smsmode: "1" here, "2" for forgotten password, and "0"
     * for both buying goods and login.
     */
    public void requestSmsCodeUseRegister(String mobile, ZSubscriber<Object> subscriber) {
        List<Pair<String, Object>> mList = new ArrayList<>();
        mList.add(new Pair<>("mobile", mobile));
        mList.add(new Pair<>("smsmode", "1"));
        mService.requestSmsCode(createRequestBody(mList))
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber, new ErrorHandler(subscriber));
    }

    public void requestSmsCodeUseForgetPassword(String mobile, ZSubscriber<Object> subscriber) {
        List<Pair<String, Object>> mList = new ArrayList<>();
        mList.add(new Pair<>("mobile", mobile));
        mList.add(new Pair<>("smsmode", "2"));
        mService.requestSmsCode(createRequestBody(mList))
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber, new ErrorHandler(subscriber));
    }

    public void requestSmsCodeUseBuyGoods(String mobile, ZSubscriber<Object> subscriber) {
        List<Pair<String, Object>> mList = new ArrayList<>();
        mList.add(new Pair<>("mobile", mobile));
        mList.add(new Pair<>("smsmode", "0"));
        mService.requestSmsCode(createRequestBody(mList))
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber, new ErrorHandler(subscriber));
    }

    public void requestSmsCodeUseLogin(String mobile, ZSubscriber<Object> subscriber) {
        List<Pair<String, Object>> mList = new ArrayList<>();
        mList.add(new Pair<>("mobile", mobile));
        mList.add(new Pair<>("smsmode", "0"));
        mService.requestSmsCode(createRequestBody(mList))
                .map(new HttpResultFunc<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber, new ErrorHandler(subscriber));
    }

    /**
     * Blocking and with a fresh OkHttpClient per call, so it skips the service interceptor and its
     * headers, and must run off the main thread, where Android forbids network I/O. Parameters are
     * form-encoded.
     */
    public static String doPost(String url, Map<String, String> params, Map<String, String> headers) {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                formBody.add(key, params.get(key));
            }
        }
        FormBody body = formBody.build();
        Request.Builder builder = new Request.Builder();
        builder.url(url).post(body);
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                builder.addHeader(key, headers.get(key));
            }
        }
        Request request = builder.build();
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful()) {
                // Returns the body only for 2xx responses; a non-2xx status or any exception both
                // end in the empty-string return below, so callers cannot tell a failure from an
                // empty body.
                return response.body().string();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String doGetByOk(String url, Map<String, String> params, Map<String, String> headers) {
        OkHttpClient client = new OkHttpClient();
        StringBuilder urlStringBuilder = new StringBuilder(url);
        // Separator rule: "a" becomes "a?", "a?x=1" becomes "a?x=1&", and a URL already ending in
        // "?" or "&" is left alone. With no params the URL keeps that trailing separator.
        if (!url.contains("?")) {
            urlStringBuilder.append("?");
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            urlStringBuilder.append("&");
        }
        if (params != null && params.size() > 0) {
            int i = 0;
            for (String key : params.keySet()) {
                // Values are percent-encoded with Uri.encode but keys are appended as they are;
                // the counter i places "&" between pairs, never after the last.
                urlStringBuilder.append(key).append("=").append(Uri.encode(params.get(key)));
                if (i < params.size() - 1) {
                    urlStringBuilder.append("&");
                }
                ++i;
            }
        }
        Request.Builder builder = new Request.Builder();
        builder.url(urlStringBuilder.toString()).get();
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                builder.addHeader(key, headers.get(key));
            }
        }
        Request request = builder.build();
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful()) {
                return response.body().string();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void doGetByOkRx(String url, Map<String, String> params, Map<String, String> headers, ZSubscriber<String> subscriber) {
        OkHttpClient client = new OkHttpClient.Builder()
                .build();

        // The URL building and the blocking call all run inside fromCallable, so nothing happens
        // until subscription and then everything runs on the IO scheduler.
        Observable.fromCallable(() -> {
                    StringBuilder urlStringBuilder = new StringBuilder(url);
                    if (!url.contains("?")) {
                        urlStringBuilder.append("?");
                    } else if (!url.endsWith("?") && !url.endsWith("&")) {
                        urlStringBuilder.append("&");
                    }
                    if (params != null && !params.isEmpty()) {
                        int i = 0;
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            urlStringBuilder.append(entry.getKey()).append("=").append(Uri.encode(entry.getValue()));
                            if (i < params.size() - 1) {
                                urlStringBuilder.append("&");
                            }
                            i++;
                        }
                    }
                    Request.Builder builder = new Request.Builder()
                            .url(urlStringBuilder.toString())
                            .get();
                    if (headers != null && !headers.isEmpty()) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            builder.addHeader(entry.getKey(), entry.getValue());
                        }
                    }
                    try (Response response = client.newCall(builder.build()).execute()) {
                        if (response.isSuccessful() && response.body() != null) {
                            return response.body().string();
                        } else {
                            // Throwing here, rather than returning an empty string as doGetByOk
                            // does, routes non-2xx responses and missing bodies to ErrorHandler.
                            throw new IOException("Unexpected code " + response);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())  // Operate on IO thread
                .observeOn(AndroidSchedulers.mainThread())  // Result should be processed on the main thread
                .subscribe(subscriber, new ErrorHandler(subscriber));
    }

    /**
     * Uses HttpURLConnection directly with 5-second connect and read timeouts; exceptions from
     * opening or reading propagate to the caller.
     */
    public static String doGet(String url) throws Exception {
        URL realUrl = new URL(url);
        // Open connection
        HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
        //Set the request method of the connection to GET
        conn.setRequestMethod("GET");
        //read timeout is 5000, connect timeout is 5000
        conn.setReadTimeout(5000);
        conn.setConnectTimeout(5000);
        try {
            // Only 200 counts as success; any other status, including other 2xx codes, returns
            // null.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                //Get server side data flow
                try (InputStream ins = conn.getInputStream()) {
                    //Define bytes
                    byte[] buffer = new byte[1024];
                    //Define the number of bytes read by each read
                    int len = 0;
                    //Define the memory stream
                    ByteArrayOutputStream bops = new ByteArrayOutputStream();
                    //Read stream while there is data in the stream
                    while ((len = ins.read(buffer)) != -1) {
                        bops.write(buffer, 0, len);
                    }
                    //Turn the read data into strings
                    return new String(bops.toByteArray(), "utf-8");
                }
            }
            return null;
        } finally {
            // Runs on the success, null and exception paths alike, so the connection is always
            // released.
            conn.disconnect();
        }
    }

    /**
     * Shared pipeline for most endpoint methods. The optional flag picks the HttpResultFunc type:
     * only its first element is read, and the default is 0. The Observable is raw, so the result
     * type is not checked against the subscriber.
     */
    private void request(Observable observable, ZSubscriber<?> subscriber, int... flag) {
        int type = 0;
        if (flag.length > 0) {
            type = flag[0];
        }
        observable.map(new HttpResultFunc(type))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber, new ErrorHandler(subscriber));
    }

    /**
     * The client argument is not used; only the builder, which already carries the interceptor and
     * timeouts, is built into the Retrofit instance.
     */
    private HttpService createService(OkHttpClient.Builder builder, OkHttpClient client, String baseUrl) {
        return new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build()
                .create(HttpService.class);
    }

    /**
     * Serialises the body into an okio Buffer to read it as UTF-8 text for logging. If writing
     * fails, the exception message is returned so logging never aborts the request.
     */
    private String getParamContent(RequestBody body) {
        try {
            Buffer requestBuffer = new Buffer();
            body.writeTo(requestBuffer);
            return requestBuffer.readUtf8();
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /**
     * Builds the JSON object by hand in list order. Example: [("id","7"),("nums",2)] gives
     * {"id":"7","nums":2}. An empty list gives {}.
     */
    private RequestBody createRequestBody(List<Pair<String, Object>> mList) {
        StringBuilder joiner = new StringBuilder("{");
        for (Pair<String, Object> pair : mList) {
            // A comma goes before every pair except the first, detected by the builder holding
            // only "{".
            if (joiner.length() > 1) {
                joiner.append(",");
            }
            String key = pair.first;
            Object value = pair.second;
            // Keys are written between quotes as they are, without escaping.
            joiner.append("\"").append(key).append("\":");
            if (value instanceof Integer
                    || value instanceof Float
                    || value instanceof Long
                    || value instanceof Double
                    || value instanceof Short
                    || value instanceof Byte
                    || value instanceof List) {
                // Boxed numbers and Lists are appended through their toString, so they appear
                // unquoted.
                joiner.append(value);
            } else if (value instanceof BodyWrap) {
                joiner.append(((BodyWrap) value).getObject());
            } else {
                // Everything else, including Boolean and null, becomes a quoted, escaped JSON
                // string via String.valueOf, so null is sent as the string "null" and true as
                // "true".
                joiner.append(new Gson().toJson(String.valueOf(value)));
            }
        }
        joiner.append("}");
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                joiner.toString());
    }

    /**
     * A single multipart part named "file" with the file's own name, always labelled image/jpg
     * whatever the file actually holds.
     */
    protected RequestBody createImageRequestBody(File file) {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("image/jpg"), file))
                .build();
    }

    /**
     * 组装表单
     *
     * @param params 参数内容
     */
    protected RequestBody createRequestBodyWithForm(Pair<String, Object>... params) {
        FormBody.Builder paramsBuilder = new FormBody.Builder();
        for (Pair<String, Object> pair : params) {
            // String.valueOf turns a null value into the text "null"; pairs are added in argument
            // order.
            paramsBuilder.add(pair.first, String.valueOf(pair.second));
        }
        return paramsBuilder.build();
    }

    public void lockStatus(String deviceSn, ZSubscriber<JsonObject> subscriber) {
        Map<String, String> map = new HashMap<>();

        map.put("email", deviceSn);
        map.put("productId", HttpParams.productId);
        // Unlike the other calls, this does not go through request(); setDefaultToast and request
        // are invoked on whatever sendLockStatus returns, with a fixed path. deviceSn is sent
        // under the key "email".
        mService.sendLockStatus("/user/device/lockStatus", map).setDefaultToast(1).request(subscriber);
    }

    /**
     * createRequestBody appends a wrapped value's toString directly, without quotes or escaping,
     * so the wrapper can splice a ready-made JSON fragment into the body.
     */
    private class BodyWrap {
        Object object;

        public BodyWrap(Object object) {
            this.object = object;
        }

        public Object getObject() {
            return object;
        }
    }
}
