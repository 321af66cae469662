/*
 * A Retrofit interface: each method declares one endpoint, and Retrofit builds the implementation,
 * turning a call into an Observable that sends nothing until it is subscribed. Every reply is
 * wrapped in ResponseBase, whose result type is fixed per method; ApiCall adds threading and
 * HttpResultFunc to unwrap it, as sendLockStatus shows. Arguments go out as @Query values, as
 * whole @QueryMap maps, or as a ready RequestBody that the caller builds with its content and
 * media type.
 */
package com.z048.android.data.net;

import com.google.gson.JsonObject;
import com.z048.android.data.LoginResp;
import com.z048.android.data.app.NewVersion;
import com.z048.android.data.app.RemoteAppConfig;
import com.z048.android.data.app.UserSettingBeen;
import com.z048.android.data.im.FavoriteList;
import com.z048.android.data.net.base.ApiCall;
import com.z048.android.data.net.base.ResponseBase;
import com.z048.android.data.net.bean.CustomListBeen;
import com.z048.android.data.net.bean.NoticeBeen;
import com.z048.android.data.shop.BalanceChangeLogList;
import com.z048.android.data.shop.GoodsBuyResult;
import com.z048.android.data.shop.ShopCoinBeen;
import com.z048.android.data.shop.ShopGoodsBuyLogList;
import com.z048.android.data.shop.ShopGoodsList;
import com.z048.android.data.user.Balance;
import com.z048.android.data.user.SignInfo;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/** The app server's API that HttpApi calls; paths are relative to the base URL. */
public interface HttpService {

    /**
     * Object result: the reply carries no typed data, and HttpResultFunc turns a null result into
     * the message text.
     */
    @POST("im/favorite/deleteFavorite")
    Observable<ResponseBase<Object>> deleteFavorite(@Body RequestBody body);

    /**
     * Paging goes in the query string exactly as given, e.g. pageNo=2&pageSize=20; the reply's
     * total counts the records on all pages.
     */
    @GET("im/favorite/requestFavoriteList")
    Observable<ResponseBase<FavoriteList>> requestFavoriteList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                             @Query("userName") String userName);

    /**
     * String result: through HttpResultFunc a missing result becomes the message, so the caller
     * gets text either way.
     */
    @POST("im/favorite/favorite")
    Observable<ResponseBase<String>> favorite(@Body RequestBody body);

    @GET("shop/shopGoods/queryGoodsById")
    Observable<ResponseBase<ShopCoinBeen>> queryGoodsById(@Query("id") String id);

    @GET("shop/shopGoods/list")
    Observable<ResponseBase<ShopGoodsList>> requestShopGoodsList(@Query("platform") String platform, @Query("versionName") String versionName,
                                                                @Query("versionCode") int versionCode, @Query("pageNo") int pageNo,
                                                                @Query("pageSize") int pageSize, @Query("userName") String userName);

    /**
     * Each map entry is sent as name=value using the value's string form, so ints need no
     * conversion; Retrofit throws if a map value is null.
     */
    @GET("shop/shopGoods/canBuyGoods")
    Observable<ResponseBase<String>> canBuyGoods(@QueryMap Map<String, Object> params);

    /**
     * A purchase sent as GET, so its parameters travel in the URL and not in a body.
     */
    @GET("shop/shopGoods/buyGoodsWithGet")
    Observable<ResponseBase<GoodsBuyResult>> buyGoodsWithGet(@QueryMap Map<String, Object> params);

    @GET("shop/shopGoods/getShopGoodsBuyLogList")
    Observable<ResponseBase<ShopGoodsBuyLogList>> getShopGoodsBuyLogList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                                       @Query("userName") String userName);

    /**
     * The result is a map from text keys to Balance entries, each of which also carries its own
     * type.
     */
    @GET("asset/assetUser/queryAssetUser")
    Observable<ResponseBase<Map<String, Balance>>> queryAssetUser(@Query("userName") String userName);

    @GET("asset/assetUser/requestUserBalanceChangeLog")
    Observable<ResponseBase<BalanceChangeLogList>> requestUserBalanceChangeLog(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                                             @Query("userName") String userName);

    @POST("sys/user/register")
    Observable<ResponseBase<Object>> register(@Body RequestBody body);

    @POST("sys/user/login")
    Observable<ResponseBase<LoginResp>> login(@Body RequestBody body);

    @POST("sys/user/requestSmsCode")
    Observable<ResponseBase<Object>> requestSmsCode(@Body RequestBody body);

    @POST("sys/user/resetPassword")
    Observable<ResponseBase<String>> resetPassword(@Body RequestBody body);

    @POST("sys/user/resetPasswordNews")
    Observable<ResponseBase<String>> resetPasswordNews(@Body RequestBody body);

    @POST("sys/user/updateMobile")
    Observable<ResponseBase<Object>> updateMobile(@Body RequestBody body);

    /**
     * PUT, unlike the POST used by the other sys/user calls.
     */
    @PUT("sys/user/appEdit")
    Observable<ResponseBase<Object>> editUserInfo(@Body RequestBody body);

    /**
     * The only method here that takes the token as an argument, sending it as X-Access-Token; with
     * a null token Retrofit leaves the header out.
     */
    @POST("sys/user/identityAuth")
    Observable<ResponseBase<String>> identityAuth(@Header("X-Access-Token") String token, @Body RequestBody body);

    /**
     * Unlike OkUtil.uploadFile, which fixes the part name "file", the content and part names here
     * are whatever the caller builds into the RequestBody.
     */
    @POST("sys/common/upload")
    Observable<ResponseBase<Object>> uploadFile(@Body RequestBody body);

    @GET("sys/sysUserSetting/queryByUserName")
    Observable<ResponseBase<UserSettingBeen>> queryUserSetting(@Query("userName") String userName);

    /**
     * Only the numeric versionCode is sent; the answer arrives as a NewVersion.
     */
    @GET("sys/appVersion/upgrade")
    Observable<ResponseBase<NewVersion>> upgrade(@Query("versionCode") int versionCode);

    @GET("sys/appConfig/getAppConfig")
    Observable<ResponseBase<RemoteAppConfig>> getAppConfig(@QueryMap Map<String, String> params);

    @POST("sys/userSign/signDay")
    Observable<ResponseBase<String>> signDay(@QueryMap Map<String, String> params);

    @GET("sys/userSign/getSignInfo")
    Observable<ResponseBase<SignInfo>> getSignInfo(@QueryMap Map<String, String> params);

    /**
     * The result is a generic CustomListBeen of NoticeBeen, not a named page subclass.
     */
    @GET("common/noticeMessage/chatNoticeList")
    Observable<ResponseBase<CustomListBeen<NoticeBeen>>> chatNoticeList(@QueryMap Map<String, String> params);

    @GET
    Observable<ResponseBase<JsonObject>> lockStatus(@Url String path, @QueryMap Map<String, String> params);

    /** lockStatus, prepared. */
    default ApiCall<JsonObject> sendLockStatus(String path, Map<String, String> params) {
        // Wraps the Observable without subscribing, so nothing is sent until request is called on
        // the returned ApiCall.
        return new ApiCall<>(lockStatus(path, params));
    }
}
