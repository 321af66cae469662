/*
 * Covers the start screen's paths. They include storing the server line list and the privacy
 * consent dialog with its second-chance dialog. They also cover starting the IM only after consent
 * and the timed move on to login or the home screen. splash subscribes to the IM start event
 * before building the screen, so imStarts records whether the IM was started. Dialogs are answered
 * by type, or found by a view they hold, and the line picker's choices are the children of
 * lLayout_content. AppTestSupport.reset runs after each test to clear the app state these tests
 * change.
 */
package com.z048.android.im.main.ui.activity;

import static com.z048.android.im.AppTestSupport.dialog;
import static com.z048.android.im.AppTestSupport.started;
import static com.z048.android.im.main.ui.VideoTestSupport.dialogWith;
import static com.z048.android.im.main.ui.VideoTestSupport.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.z048.android.basekit.TestBackend;
import com.z048.android.basekit.utils.MmkvUtil;
import com.z048.android.data.PinBody;
import com.z048.android.data.UserInfo;
import com.z048.android.data.app.RemoteAppConfig;
import com.z048.android.data.app.RemoteAppConfigMgr;
import com.z048.android.data.net.HttpApi;
import com.z048.android.im.AppTestSupport;
import com.z048.android.im.CustomApplication;
import com.z048.android.im.R;
import com.z048.android.im.chat.config.AppConfig;
import com.z048.android.im.main.login.LoginActivity;
import com.z048.android.im.main.ui.VideoTestSupport;
import com.z048.android.im.main.ui.WelcomeDialog;
import com.z048.android.im.main.ui.dialog.RefusePrivacyDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The start screen: server lines, the privacy consent, the IM start and the way on to login or home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The backend's URL is the one working server line, and the tests compare stored and used
     * lines to it.
     */
    private final CustomApplication app = AppTestSupport.app();
    private final String line = TestBackend.server().url();
    /**
     * Collects the sub-keys of IM start events; an empty list means the IM was never started.
     */
    private final List<String> imStarts = new ArrayList<>();

    @After
    public void reset() {
        AppTestSupport.reset();
    }

    private SplashActivity splash(Intent intent) {
        // Subscribes before the activity is built, so a start fired during setup is not missed.
        TUICore.registerEvent("eventIMSDKInitStateChanged", "eventSubKeyStartInit", (key, subKey, param) -> imStarts.add(subKey));
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static void answer(Class<? extends Dialog> dialogType, int button) {
        // Waits for a showing dialog of that type, then clicks the button.
        VideoTestSupport.dialog(dialogType).findViewById(button).performClick();
    }

    /** Clicks the picker's item, numbered from 1. */
    private static void pick(int item) {
        ((ViewGroup) dialogWith(R.id.lLayout_content).findViewById(R.id.lLayout_content)).getChildAt(item - 1).performClick();
    }

    private static String storedLines() {
        // Reads the line list stored as JSON under "more_list_url" and joins it with commas. This
        // gives null when nothing is stored, so a single stored line compares equal to that line
        // alone.
        PinBody lines = new Gson().fromJson(MmkvUtil.getString("more_list_url"), PinBody.class);
        return lines == null ? null : String.join(",", lines.domainNameGroup);
    }

    @Test
    public void consentStartsTheImThenTheLoginScreenOpensAfterTwoSeconds() {
        SplashActivity splash = splash(null);
        answer(WelcomeDialog.class, R.id.btn_ok);
        // Consent stores the backend's line list, which here holds exactly one line.
        assertEquals(line, storedLines());
        assertTrue(AppConfig.isAgree());
        until(() -> !imStarts.isEmpty());
        // The IM has started, but nothing has opened yet, because the move to login waits.
        assertNull(started());
        // until advances the clock 20 ms per check, so the timed wait before login runs out within
        // until's limit.
        until(splash::isFinishing);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void theSecondChanceRefusedGoesOnToLoginWithoutTheIm() {
        SplashActivity splash = splash(null);
        // Refusing both the welcome dialog and the second chance still moves on to login, but
        // without consent and without an IM start.
        answer(WelcomeDialog.class, R.id.btn_no);
        answer(RefusePrivacyDialog.class, R.id.btn_no);
        until(splash::isFinishing);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(AppConfig.isAgree());
        assertTrue(imStarts.isEmpty());
    }

    @Test
    public void backDuringTheWaitLeavesNoLoginScreenBehind() {
        // Built without splash, since this test does not look at IM starts.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        answer(WelcomeDialog.class, R.id.btn_no);
        answer(RefusePrivacyDialog.class, R.id.btn_no);
        // Back during the wait finishes the splash. After destroying it, 3 s of clock show that
        // the delayed move to login no longer opens anything.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(started());
    }

    @Test
    public void anEmptyLineListOpensTheLinePicker() {
        // Empties the backend's line list so the splash opens the picker. The finally puts the
        // line back before picking, so the picked line works and later tests find it.
        List<String> lines = TestBackend.server().store.lines;
        lines.clear();
        try {
            // One stored line gives the picker a single choice.
            MMKV.defaultMMKV().encode("more_list_url", "{\"domainNameGroup\":[\"" + line + "\"]}");
            splash(null);
            dialogWith(R.id.lLayout_content);
        } finally {
            lines.add(line);
        }
        pick(1);
        // dialog() is the app helpers' latest dialog; the welcome dialog shows once a working line
        // has been picked.
        until(() -> dialog() instanceof WelcomeDialog);
    }

    @Test
    public void consentRefusedTwiceClosesTheSplash() {
        SplashActivity splash = splash(null);
        answer(WelcomeDialog.class, R.id.btn_no);
        until(() -> dialog() instanceof RefusePrivacyDialog);
        // tv_xl reopens the line picker while the refuse dialog is up. Picking brings the welcome
        // dialog back, and refusing it this time finishes the splash without opening anything.
        splash.findViewById(R.id.tv_xl).performClick();
        pick(1);
        answer(WelcomeDialog.class, R.id.btn_no);
        assertTrue(splash.isFinishing());
        assertNull(started());
    }

    @Test
    public void aPickedLineIsFetchedThroughThenUsedByTheWholeApp() throws IOException {
        String dead;
        // Binds a free loopback port and releases it when the try ends, so dead points at a port
        // with nothing listening. The regex swaps the port in a URL ending in ":port/": ":8080/"
        // with port 5000 becomes ":5000/".
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            dead = line.replaceAll(":\\d+/$", ":" + socket.getLocalPort() + "/");
        }
        // Three stored lines: dead, which is also the selected line, an ftp line, and the working
        // one.
        MMKV.defaultMMKV().encode("more_list_url", "{\"domainNameGroup\":[\"" + dead + "\",\"ftp://files/\",\"" + line + "\"]}");
        MMKV.defaultMMKV().encode("user_selected_url", dead);
        SplashActivity splash = splash(null);
        pick(2);
        // The ftp line is refused with a toast, and the picker can be opened again from tv_xl.
        assertEquals("请输入正确的服务器地址", ShadowToast.getTextOfLatestToast());
        splash.findViewById(R.id.tv_xl).performClick();
        pick(3);
        until(() -> dialog() instanceof WelcomeDialog);
        // Picking the working line makes it the app's base URL and later the stored selection. The
        // app config fetched over HttpApi then builds its agreement URL on that line.
        assertEquals(line, app.getBaseUrl());
        until(() -> line.equals(MmkvUtil.getString("user_selected_url")));
        RemoteAppConfig config = TestBackend.call(s -> HttpApi.get().getAppConfig(s));
        assertEquals(line + "h5/yonghuxieyi.html", config.H5_YONGHUXIEYI);
    }

    @Test
    public void theConsentLinksOpenTheAgreementAndPolicyPages() {
        splash(null);
        // Waits for the remote config too, because the link targets come from it.
        until(() -> dialog() instanceof WelcomeDialog && RemoteAppConfigMgr.getConfig() != null);
        TextView content = dialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        List<String> titles = new ArrayList<>();
        // Each clickable span opens WebViewActivity, and the page's title and loaded URL are
        // collected in span order.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(content);
            WebViewActivity page = AppTestSupport.open(started());
            titles.add(AppTestSupport.texts(page.findViewById(R.id.webview_title)));
            titles.add(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        }
        assertArrayEquals(new String[]{"用户协议", line + "h5/yonghuxieyi.html", "隐私政策", line + "h5/yinsitiaokuan.html"},
                titles.toArray());
    }

    @Test
    public void aKeptLoginSignsInAgainAWrongOneSendsToTheLoginScreen() {
        // Creates an account with password pw1234, then keeps a wrong password with auto-login on
        // and consent already given, so the splash signs in by itself.
        String phone = TestBackend.newPhone();
        TestBackend.login(phone, "pw1234");
        UserInfo me = UserInfo.getInstance();
        me.setPhone(phone);
        me.setPassword("changed");
        me.setAutoLogin(true);
        AppConfig.setAgree();
        SplashActivity splash = splash(null);
        until(splash::isFinishing);
        // The failed sign-in lands on login with the wrong-credentials toast.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());

        me.setPassword("pw1234");
        // With the right password and AppForegroundTo set, the line picker entry is hidden and
        // back does not finish the splash.
        splash = splash(new Intent(app, SplashActivity.class).putExtra("AppForegroundTo", true));
        assertEquals(View.GONE, splash.findViewById(R.id.tv_xl).getVisibility());
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        until(splash::isFinishing);
        // Success opens the home screen, and the IM's logged-in user equals the kept user's IM
        // name.
        assertEquals("com.z048.android.im.main.MainNewsActivity", started().getComponent().getClassName());
        assertEquals(me.getTxUserName(), TUILogin.getLoginUser());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
