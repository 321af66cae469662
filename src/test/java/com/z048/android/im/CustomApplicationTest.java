/*
 * Tests the app's Application subclass through its visible effects. These are the permission texts
 * it registers in TUICore, its reaction to a refused login, its base-URL fallback, one-time IM
 * start, locale restore, the background timeout that relaunches the app, and how conversation
 * previews are worded. Every test takes the shared Application through AppTestSupport.app, which
 * also aims it at the test backend. The @After reset clears the IM login and the error callback,
 * so later tests do not inherit them.
 */
package com.z048.android.im;

import static com.z048.android.im.AppTestSupport.login;
import static com.z048.android.im.AppTestSupport.relogin;
import static com.z048.android.im.AppTestSupport.started;
import static com.z048.android.im.main.ui.VideoTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.Im;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.z048.android.basekit.TestBackend;
import com.z048.android.basekit.utils.MmkvUtil;
import com.z048.android.data.LoginResp;
import com.z048.android.data.UserInfo;
import com.z048.android.data.net.HttpApi;
import com.z048.android.im.main.login.LoginActivity;
import com.z048.android.im.main.login.LoginController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The app's Application: its set-up, settings, IM start, logout and the conversation list's texts. */
@RunWith(RobolectricTestRunner.class)
public class CustomApplicationTest {

    private final CustomApplication app = AppTestSupport.app();

    @After
    public void reset() {
        AppTestSupport.reset();
    }

    @Test
    public void setUpGivesTheKitItsPermissionTextsAndARefusedLoginLogsOut() {
        // The factory registered at start-up answers the camera reason text for the
        // CameraPermissions key. The microphone tip is formatted with the app name.
        assertEquals(app.getString(R.string.demo_permission_camera_reason),
                TUICore.createObject("PrivacyPermissionsFactory", "CameraPermissions", null));
        assertEquals(app.getString(R.string.demo_permission_mic_dialog_alert, app.getString(R.string.app_name)),
                TUICore.createObject("PrivacyPermissionsFactory", "MicrophonePermissionsTip", null));
        // A key the factory does not handle answers null.
        assertNull(TUICore.createObject("PrivacyPermissionsFactory", "StoragePermissions", null));
        // Unregistering the factory and then sending the language-change broadcast shows that the
        // broadcast registers the factory again: the lookup after it answers the microphone text.
        TUICore.unregisterObjectFactory("PrivacyPermissionsFactory");
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent("demoLanguageChangedAction"));
        assertEquals(app.getString(R.string.demo_permission_mic_reason),
                TUICore.createObject("PrivacyPermissionsFactory", "MicrophonePermissions", null));
        // Two calls must answer the same object, so the proxy is created once and then reused.
        assertSame(app.getProxy(), app.getProxy()); // one video cache for the app

        // A stored login response and a token, followed by a backend call that fails. The app's
        // error handling must start the login screen and clear the stored response to an empty
        // string.
        MMKV.defaultMMKV().encode(LoginController.KEY_LOGIN_RESP, "{}");
        UserInfo.getInstance().setToken("expired");
        TestBackend.fail(s -> HttpApi.get().signDay(s));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("", MmkvUtil.getString(LoginController.KEY_LOGIN_RESP));
    }

    @Test
    public void anEmptyBaseUrlFallsBackToTheLineChosenLastThenToTheDefault() {
        // With nothing stored under user_selected_url, an empty base URL falls back to the
        // built-in default.
        app.setBaseUrl("");
        assertEquals("https://api.chat-service.example/", app.getBaseUrl());
        // Once a line is stored under user_selected_url, a null base URL falls back to that line
        // instead of the default.
        MMKV.defaultMMKV().encode("user_selected_url", "http://10.0.2.2:8080/");
        app.setBaseUrl(null);
        assertEquals("http://10.0.2.2:8080/", app.getBaseUrl());
    }

    @Test
    public void theImStartsOnceAndWhatFollowsItRunsEveryTime() {
        List<String> heard = new ArrayList<>();
        // Each init event heard counts one start of the IM, and each callback that runs adds next.
        TUICore.registerEvent("eventIMSDKInitStateChanged", "eventSubKeyStartInit", (key, subKey, param) -> heard.add("init"));
        app.initWithAgreePrivacy(() -> heard.add("next"));
        // The second call must not start the IM again, but its callback still runs. The null
        // callback is skipped without error. Together this gives [init, next, next].
        app.initWithAgreePrivacy(() -> heard.add("next"));
        app.initWithAgreePrivacy(null);
        assertEquals("[init, next, next]", heard.toString());
    }

    @Test
    public void theKitsStartPutsTheAppsLanguageBackOnItsResources() {
        Locale language = Locale.getDefault();
        Resources resources = app.getResources();
        Configuration changed = new Configuration(resources.getConfiguration());
        // Changes the resources' locale behind the app's back. initWithAgreePrivacy must then
        // restore the default locale saved at the start.
        changed.setLocale(Locale.KOREAN); // as a web view does
        resources.updateConfiguration(changed, resources.getDisplayMetrics());
        app.initWithAgreePrivacy(null);
        assertEquals(language, resources.getConfiguration().getLocales().get(0));
    }

    @Test
    public void aStayInTheBackgroundOfOverTenMinutesStartsTheAppAgain() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        String backgrounded = "lastAppBackgroundedTimeStamp";
        screen.pause().stop();
        // Reads the private background time stamp and moves it back 9 minutes. That stays under
        // the ten-minute limit, so returning to the foreground starts nothing.
        ReflectionHelpers.setField(app, backgrounded, ReflectionHelpers.<Long>getField(app, backgrounded) - 9 * 60_000);
        screen.restart();
        assertNull(started());
        screen.stop();
        // After a new stop, moving the stamp back 11 minutes passes the limit. The restart then
        // launches the app's launcher activity with AppForegroundTo set and finishes the current
        // screen.
        ReflectionHelpers.setField(app, backgrounded, ReflectionHelpers.<Long>getField(app, backgrounded) - 11 * 60_000);
        screen.restart();
        Intent again = started();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), again.getComponent());
        assertTrue(again.getBooleanExtra("AppForegroundTo", false));
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void aNewAdminTipShowsNothingInTheConversationListOtherMessagesTheirText() {
        LoginResp me = login();
        // Logging in as peer switches the IM user, so relogin brings the test user back before the
        // group is created.
        Im.login("peer");
        relogin(me);
        String group = Im.group("team", "peer");
        // Making peer an admin adds an admin-change tip to the group's history next to the earlier
        // messages.
        V2TIMManager.getGroupManager().setGroupMemberRole(group, "peer", V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN, null);
        List<V2TIMMessage> history = new ArrayList<>();
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(group, 10, null, Im.into(history));
        // The history is fetched asynchronously into the list, so this waits until it has arrived.
        until(() -> !history.isEmpty());

        List<String> shown = new ArrayList<>();
        for (V2TIMMessage message : history) {
            app.getConversationDisplayString(ChatMessageParser.parseMessage(message), shown::add);
        }
        // history[0] must produce an empty string and history[1] its normal display string, so
        // only the admin tip is hidden in the conversation list.
        assertEquals("[, " + ChatMessageParser.getDisplayString(ChatMessageParser.parseMessage(history.get(1))) + "]", shown.toString());
    }
}
