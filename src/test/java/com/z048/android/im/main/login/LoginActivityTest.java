package com.z048.android.im.main.login;

import static com.z048.android.basekit.TestBackend.call;
import static com.z048.android.basekit.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.z048.android.basekit.TestBackend;
import com.z048.android.basekit.TestBaseApplication;
import com.z048.android.data.UserInfo;
import com.z048.android.data.net.HttpApi;
import com.z048.android.im.R;
import com.z048.android.im.chat.login.LoginWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** The login screen against the backend and IM replacements. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginActivityTest.App.class)
public class LoginActivityTest {

    /** The app's IM id, which the IM login needs. */
    public static class App extends TestBaseApplication {
        @Override
        public int getAppSdkId() {
            return 1600114708;
        }
    }

    /** The IM replacement is one per test run: no login is left to other tests. */
    @After
    public void logOut() {
        TUILogin.logout(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void submit(LoginActivity screen, String phone, String password) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        ShadowToast.reset();
        screen.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void wrongPasswordStaysWithItsMessageTheRightOneLogsIntoServerAndImThenOpensHome() {
        Store store = TestBackend.server().store;
        String phone = String.valueOf(17700000000L + store.users.size());
        call(s -> HttpApi.get().register(phone, "Ann", "right1", "", "0000", 1L, s));
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();

        submit(screen, "", "right1");
        assertEquals(screen.getString(R.string.input_phone), ShadowToast.getTextOfLatestToast());
        submit(screen, phone, "wrong1");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        submit(screen, phone, "right1");
        idleUntil(screen::isFinishing);
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.z048.android.im.main.MainNewsActivity", home.getComponent().getClassName());
        UserInfo me = UserInfo.getInstance();
        assertEquals(store.userOfPhone(phone).txUserName, TUILogin.getLoginUser());
        assertEquals(store.userOfPhone(phone).username, store.userOfToken(me.getToken()).username);
        assertTrue(me.isAutoLogin());
        assertEquals("right1", me.getPassword());

        // the IM's session ends: the kept login signs it in again
        V2TIMManager.getInstance().logout(null);
        LoginWrapper.getInstance().tryToAutoLogin();
        idleUntil(TUILogin::isUserLogined);
        assertEquals(me.getTxUserName(), TUILogin.getLoginUser());
    }
}
