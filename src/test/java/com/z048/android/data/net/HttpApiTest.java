/*
 * Runs HttpApi calls, and OkUtil calls where a screen makes them directly, against the
 * BackendServer store, with a newly registered and logged-in user before each test. Most calls go
 * through TestBackend.call or fail, which poll until the subscriber fires. OkUtil calls report
 * through a JsonCallback into a one-cell array that await polls. Some tests seed the shared Store
 * directly with versions, notices, goods and credit, and remove what they add in finally blocks
 * under the store's lock so other tests don't see it. Refusals are checked by the message of the
 * AcException the call ends with.
 */
package com.z048.android.data.net;

import static com.z048.android.basekit.TestBackend.call;
import static com.z048.android.basekit.TestBackend.fail;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.TestBackend;
import com.z048.android.basekit.TestBaseApplication;
import com.z048.android.basekit.utils.DeviceUtil;
import com.z048.android.data.LoginResp;
import com.z048.android.data.PinBody;
import com.z048.android.data.UserInfo;
import com.z048.android.data.app.NewVersion;
import com.z048.android.data.app.RemoteAppConfig;
import com.z048.android.data.app.UserSettingBeen;
import com.z048.android.data.im.FavoriteList;
import com.z048.android.data.net.base.AcException;
import com.z048.android.data.net.bean.CustomListBeen;
import com.z048.android.data.net.bean.NoticeBeen;
import com.z048.android.data.shop.BalanceChangeLogList;
import com.z048.android.data.shop.GoodsBuyResult;
import com.z048.android.data.shop.ShopCoinBeen;
import com.z048.android.data.shop.ShopGoodsBuyLogList;
import com.z048.android.data.shop.ShopGoodsList;
import com.z048.android.data.user.Balance;
import com.z048.android.data.user.SignInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import backend.Store;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** HttpApi's calls, as the app makes them, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class HttpApiTest {

    private final HttpApi api = HttpApi.get();
    /**
     * The same Store the server answers from, so direct changes here are what the API calls see.
     */
    private final Store store = TestBackend.server().store;
    private String phone;
    private LoginResp me;

    @Before
    public void logIn() {
        // A fresh phone per test, so every test starts with its own user, logged in with secret1
        // and holding that user's token.
        phone = TestBackend.newPhone();
        me = TestBackend.login(phone, "secret1");
    }

    private String url() {
        // Whatever TestBaseApplication resolves, which is the BackendServer URL unless a test has
        // set another one.
        return BaseApplication.getInstance().getBaseUrl();
    }

    private static String message(Throwable error) {
        // Fails with the error's own text when it is not an AcException, instead of comparing an
        // unrelated message.
        assertTrue(String.valueOf(error), error instanceof AcException);
        return error.getMessage();
    }

    /**
     * Polls until either callback method has stored a response, fails with that response's
     * exception if it was unsuccessful, and otherwise returns its body.
     */
    private <T> T await(Response<T>[] reply) {
        TestBackend.idleUntil(() -> reply[0] != null);
        assertTrue(String.valueOf(reply[0].getException()), reply[0].isSuccessful());
        return reply[0].body();
    }

    @Test
    public void loginGivesTokenAndImSignatureAndEditedProfileIsQueried() {
        assertFalse(me.getToken().isEmpty());
        assertFalse(me.getUserSig().isEmpty());
        assertFalse(me.getUserInfo().getTxUserName().isEmpty());
        assertEquals(phone, me.getUserInfo().getPhone());

        // The quote and the backslash in nickname and signature check that the values survive JSON
        // escaping on the way in and on the way back.
        call(s -> api.editUserInfo("", "Ann \"A\" Lee", 2, "Lyon", "back\\slash", s));
        // A one-cell array lets the anonymous callback hand its response out; generic array
        // creation needs the raw type and the unchecked warning.
        @SuppressWarnings("unchecked") Response<ResponseBean<UserInfo>>[] reply = new Response[1];
        OkUtil.getRequets(url() + "sys/user/queryByUserName", "q", Collections.singletonMap("userName", me.getUserInfo().getUsername()),
                new JsonCallback<ResponseBean<UserInfo>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<UserInfo>> response) {
                        reply[0] = response;
                    }

                    @Override
                    public void onError(Response<ResponseBean<UserInfo>> response) {
                        reply[0] = response;
                    }
                });
        UserInfo queried = await(reply).getData();
        assertEquals("Ann \"A\" Lee", queried.getNickname());
        // Sex is sent as the int 2 and comes back as the string "2".
        assertEquals("2", queried.getSex());
        assertEquals("Lyon", queried.getAddress());
        assertEquals("back\\slash", queried.getSignature());
    }

    @Test
    public void wrongPasswordAndTakenPhoneAreRefused() {
        // A wrong password and an already registered phone each end in an AcException with the
        // backend's refusal text.
        assertEquals("手机号或密码错误", message(fail(s -> api.login(phone, "wrong", s))));
        assertEquals("该手机号已注册", message(fail(s -> api.register(phone, "x", "p", "", "0", 1L, s))));
    }

    @Test
    public void passwordIsChangedWithTheOldOneAndResetByPhone() {
        // The change needs the current password; after it, only secret2 logs in.
        assertEquals("原密码错误", message(fail(s -> api.resetPasswordNews("wrong", "secret2", s))));
        call(s -> api.resetPasswordNews("secret1", "secret2", s));
        call(s -> api.login(phone, "secret2", s));

        // The reset by phone follows an SMS code request; afterwards secret3 logs in and secret2
        // is refused.
        call(s -> api.requestSmsCodeUseForgetPassword(phone, s));
        call(s -> api.resetPassword(phone, "1234", "secret3", s));
        call(s -> api.login(phone, "secret3", s));
        fail(s -> api.login(phone, "secret2", s));
    }

    @Test
    public void mobileIsUpdatedAndIdentityChecked() {
        // Keeps the tail and swaps the first three digits, e.g. 17700000005 becomes 15800000005,
        // so the number differs from the old one.
        String newPhone = "158" + phone.substring(3);
        call(s -> api.requestSmsCodeUseRegister(newPhone, s));
        call(s -> api.updateMobile(newPhone, "1234", s));
        call(s -> api.identityAuth("Ann Lee", "110101199001011234", s));

        // The new number logs in with state "1" after the identity check, and the old number is
        // refused.
        LoginResp again = call(s -> api.login(newPhone, "secret1", s));
        assertEquals("1", again.getUserInfo().getState());
        fail(s -> api.login(phone, "secret1", s));
    }

    @Test
    public void settingsEditedAsThePrivacyScreenDoesAreQueried() {
        UserSettingBeen settings = call(api::queryUserSetting);
        assertEquals("1", settings.getVerify());

        // Only id, verify and user name are set; showQrCode still reads "1" afterwards although
        // this body does not carry it.
        UserSettingBeen change = new UserSettingBeen();
        change.setId(settings.getId());
        change.setVerify("2");
        change.setUserName(me.getUserInfo().getUsername());
        @SuppressWarnings("unchecked") Response<ResponseBean<UserSettingBeen>>[] reply = new Response[1];
        // A PUT with the Gson JSON of the change as its body.
        OkUtil.putRequest(url() + "sys/sysUserSetting/edit", "s", null, new Gson().toJson(change),
                new JsonCallback<ResponseBean<UserSettingBeen>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<UserSettingBeen>> response) {
                        reply[0] = response;
                    }

                    @Override
                    public void onError(Response<ResponseBean<UserSettingBeen>> response) {
                        reply[0] = response;
                    }
                });
        assertEquals(settings.getId(), await(reply).getData().getId());

        UserSettingBeen queried = call(api::queryUserSetting);
        assertEquals("2", queried.getVerify());
        assertEquals("1", queried.getShowQrCode());
    }

    @Test
    public void uploadedImageIsServedAtTheUrlGiven() throws Exception {
        // The bytes include CR, LF and a zero byte, so any text handling or line-ending change in
        // the upload or the download would break the comparison.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 13, 10, 0};
        File file = File.createTempFile("avatar", ".jpg");
        Files.write(file.toPath(), bytes);
        // The cast fixes call's T as String.
        String imageUrl = (String) call(s -> api.uploadImage(file, s));

        // Fetched with a plain OkHttpClient that sends no token, so the returned URL must be
        // readable on its own.
        try (okhttp3.Response served = new OkHttpClient().newCall(new Request.Builder().url(imageUrl).build()).execute()) {
            assertArrayEquals(bytes, served.body().bytes());
        }
    }

    @Test
    public void configLinksToServedPagesAndUpgradeFollowsPublishedVersions() throws Exception {
        RemoteAppConfig config = call(api::getAppConfig);
        // The configured page must actually be served as HTML, while IM_URL comes back empty.
        assertTrue(HttpApi.doGet(config.H5_YINSITIAOKUAN).contains("<html>"));
        assertEquals("", config.IM_URL);

        // With no published versions, upgrade is refused.
        assertEquals("已是最新版本", message(fail(api::upgrade)));
        int code = DeviceUtil.getVersionCode(BaseApplication.getInstance());
        try {
            // Two versions above the app's code: upgrade offers the newer one and still reports
            // mustUpdate, e.g. app code 5 publishes 6 as required and 7 as optional, and upgrade
            // returns 7 with mustUpdate true.
            store.publishVersion(code + 1, "2.0", "must", true);
            store.publishVersion(code + 2, "2.1", "fixes", false);
            NewVersion version = call(api::upgrade);
            assertEquals(String.valueOf(code + 2), version.getVersionNum());
            assertTrue(version.isMustUpdate());
        } finally {
            // Cleared under the store's lock, even when an assertion failed, so later tests see no
            // versions.
            synchronized (store) {
                store.versions.clear();
            }
        }
    }

    @Test
    public void signInOncePerDay() {
        SignInfo before = call(api::getSignInfo);
        // A fresh user starts at 0 days; a second sign-in on the same day is refused, and the
        // count becomes 1.
        assertEquals(0, before.signDays);
        call(api::signDay);
        assertEquals("今天已签到", message(fail(api::signDay)));
        SignInfo after = call(api::getSignInfo);
        assertEquals(1, after.signDays);
        assertTrue(after.todaySigned);
    }

    @Test
    public void chatNoticeListGivesTheNewestChatNotice() {
        // Adds a notice with 2 and one with 1 as first argument; the chat list's first record must
        // be the former.
        Store.Notice chat = store.addNotice(2, "maintenance", "tonight");
        Store.Notice other = store.addNotice(1, "other", "");
        try {
            CustomListBeen<NoticeBeen> page = call(api::chatNoticeList);
            assertEquals("maintenance", page.getRecords().get(0).getTitle());
        } finally {
            synchronized (store) {
                // Both notices are removed under the store's lock, whether or not the assertion
                // held.
                store.notices.removeAll(Arrays.asList(chat, other));
            }
        }
    }

    @Test
    public void favouriteIsAddedListedAndDeleted() {
        // favorite returns the new record's ID, and the list reports its total as a string.
        String id = call(s -> api.favorite("hello", 1, "10001", "", s));
        FavoriteList list = call(s -> api.requestFavoriteList(1, 20, s));
        assertEquals("1", list.getTotal());
        assertEquals(id, list.getRecords().get(0).id);
        assertEquals("hello", list.getRecords().get(0).collectMessage);

        call(s -> api.deleteFavorite(id, s));
        // The type witness is needed because the result is chained instead of being assigned.
        assertEquals("0", TestBackend.<FavoriteList>call(s -> api.requestFavoriteList(1, 20, s)).getTotal());
        // A second delete of the same ID is refused.
        assertEquals("收藏不存在", message(fail(s -> api.deleteFavorite(id, s))));
    }

    @Test
    public void purchaseIsRefusedBeyondTheBalanceAndAcceptedAfterACredit() {
        // Priced at 30; a fresh user's balance cannot cover even one, so both the check and the
        // purchase are refused.
        Store.Goods cup = store.addGoods("cup", 30);
        assertEquals("cup", TestBackend.<ShopCoinBeen>call(s -> api.queryGoodsById(cup.id, s)).name);
        assertTrue(TestBackend.<ShopGoodsList>call(s -> api.requestShopGoodsList(1, 100, s))
                .getRecords().stream().anyMatch(g -> g.id.equals(cup.id)));
        assertEquals("余额不足", message(fail(s -> api.canBuyGoods(cup.id, 1, s))));
        fail(s -> api.buyGoods(cup.id, 1, "", "Ann", phone, "Lyon", "1234", s));

        // After a credit of 100: 3 cups (90) pass the check, buying 2 costs 60 points, and 40 is
        // left, too little for 2 more.
        store.credit(me.getUserInfo().getUsername(), 100);
        call(s -> api.canBuyGoods(cup.id, 3, s));
        GoodsBuyResult order = call(s -> api.buyGoods(cup.id, 2, "", "Ann", phone, "Lyon", "1234", s));
        assertEquals(60, order.points);
        assertEquals("余额不足", message(fail(s -> api.canBuyGoods(cup.id, 2, s))));

        Map<String, Balance> balances = call(api::queryAssetUser);
        // Balances are keyed "1", and the newest log entry is the debit of -60.
        assertEquals("40", balances.get("1").amount);
        assertEquals("-60", TestBackend.<BalanceChangeLogList>call(
                s -> api.requestUserBalanceChangeLog(1, 10, s)).getRecords().get(0).amount);
        assertEquals("cup", TestBackend.<ShopGoodsBuyLogList>call(
                s -> api.getShopGoodsBuyLogList(1, 10, s)).getRecords().get(0).productName);
    }

    @Test
    public void splashLineListHoldsTheServersOwnUrl() {
        @SuppressWarnings("unchecked") Response<ResponseBean<PinBody>>[] reply = new Response[1];
        // A POST with no params or headers and an empty body; the reply's result holds the domain
        // list.
        OkUtil.postRequest(url() + "domain/returnHttpInfo", "l", null, null, "", new JsonCallback<ResponseBean<PinBody>>() {
            @Override
            public void onSuccess(Response<ResponseBean<PinBody>> response) {
                reply[0] = response;
            }

            @Override
            public void onError(Response<ResponseBean<PinBody>> response) {
                reply[0] = response;
            }
        }, 3);
        // The list must contain the URL this test reached the server at.
        assertTrue(Arrays.asList(await(reply).getResult().domainNameGroup).contains(url()));
    }

    @Test
    public void ownCallsWithoutTokenAreRefused() {
        // Only UserInfo's token is cleared; the refusal with code 401 comes even though
        // TestBaseApplication.token still holds the login token.
        UserInfo.getInstance().setToken(null);
        Throwable error = fail(api::signDay);
        assertEquals("401", ((AcException) error).getErrorBean().getCode());
    }

    @Test
    public void rawGetHelpersAddParamsToAQueryAndHandOnErrors() throws Exception {
        // A loopback server on a free port that echoes the raw query, with 200 for /q and 404 for
        // every other path.
        HttpServer echo = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        echo.createContext("/", exchange -> {
            // A request without a query echoes "null", since String.valueOf turns the null into
            // text.
            byte[] query = String.valueOf(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders("/q".equals(exchange.getRequestURI().getPath()) ? 200 : 404, query.length);
            exchange.getResponseBody().write(query);
            exchange.close();
        });
        echo.start();
        try {
            String q = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + echo.getAddress().getPort() + "/q";
            Map<String, String> b = Collections.singletonMap("b", "x y");
            // Extra parameters follow the existing query with spaces encoded as %20: ?a=1 plus b =
            // "x y" gives a=1&b=x%20y.
            assertEquals("a=1&b=x%20y", HttpApi.doGetByOk(q + "?a=1", b, null));
            assertEquals("a=1&b=x%20y", call(s -> HttpApi.doGetByOkRx(q + "?a=1", b, null, s)));
            // /q/gone gets a 404, and the Rx form reports it as an error whose message contains
            // code=404.
            assertTrue(fail(s -> HttpApi.doGetByOkRx(q + "/gone", b, null, s)).getMessage().contains("code=404"));
        } finally {
            // Stopped at once in finally, so the port is released even when an assertion fails.
            echo.stop(0);
        }
    }
}
