/*
 * Checks the login screen end to end. A user is registered on the backend, then submit types into
 * the form and taps login. A missing phone is refused on the device and a wrong password by the
 * server. The right password signs into both server and IM, opens the home screen and stores the
 * credentials.
 */
package com.z048.android.im.main.login;

import static com.z048.android.basekit.TestBackend.call;
import static com.z048.android.im.AppTestSupport.started;
import static com.z048.android.im.main.ui.VideoTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.tencent.qcloud.tuicore.TUILogin;
import com.z048.android.basekit.TestBackend;
import com.z048.android.data.UserInfo;
import com.z048.android.data.net.HttpApi;
import com.z048.android.im.AppTestSupport;
import com.z048.android.im.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** The login screen against the backend and IM replacements. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Clears the app's shared state so the signed-in user does not leak into other tests.
     */
    @After
    public void reset() {
        AppTestSupport.reset();
    }

    /** Types the phone and password into the login screen and taps its button, the toasts cleared. */
    public static void submit(Activity screen, String phone, String password) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        // Clearing toasts first lets a waiting test treat any new toast as the answer to this
        // submit.
        ShadowToast.reset();
        screen.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void aWrongPasswordStaysWithItsMessageTheRightOneLogsIntoServerAndImThenOpensHome() {
        AppTestSupport.app();
        Store store = TestBackend.server().store;
        String phone = TestBackend.newPhone();
        call(s -> HttpApi.get().register(phone, "Ann", "right1", "", "0000", 1L, s));
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // An empty phone is checked without waiting, so the refusal comes before any server call.
        submit(screen, "", "right1");
        assertEquals(screen.getString(R.string.input_phone), ShadowToast.getTextOfLatestToast());
        submit(screen, phone, "wrong1");
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(started());

        submit(screen, phone, "right1");
        // The screen finishes only after a successful login, so waiting on it waits for the whole
        // sign-in.
        until(screen::isFinishing);
        assertEquals("com.z048.android.im.main.MainNewsActivity", started().getComponent().getClassName());
        UserInfo me = UserInfo.getInstance();
        assertEquals(store.userOfPhone(phone).txUserName, TUILogin.getLoginUser());
        // The token the app keeps must resolve on the server to the same user that owns the phone.
        assertEquals(store.userOfPhone(phone).username, store.userOfToken(me.getToken()).username);
        assertTrue(me.isAutoLogin());
        assertEquals("right1", me.getPassword());
    }
}
