/*
 * Drives the home screen, MainNewsActivity, under Robolectric against the test backend and the
 * in-process IM. It covers the tab bar and unread badges, the title's connection state, the plus
 * menu, the notice banner, QR scans, chat-bridge callbacks, notification taps, permission prompts
 * and logout. Each test logs in a new user with AppTestSupport.login before opening the screen
 * with home. A peer is driven through Im.login and fromPeer, and relogin then returns the IM to
 * the test user. store is the backend's own data: tests seed notices and versions in it and read
 * favourites from it.
 */
package com.z048.android.im.main;

import static com.example.moments.MomentsTestSupport.find;
import static com.example.moments.MomentsTestSupport.popup;
import static com.z048.android.im.AppTestSupport.dialog;
import static com.z048.android.im.AppTestSupport.login;
import static com.z048.android.im.AppTestSupport.relogin;
import static com.z048.android.im.AppTestSupport.started;
import static com.z048.android.im.AppTestSupport.texts;
import static com.z048.android.im.main.ui.VideoTestSupport.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.king.camera.scan.CameraScan;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.example.moments.bean.LoginUserInfo;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.bean.QRBean;
import com.tencent.qcloud.tuicore.dialog.QrDialog;
import com.tencent.qcloud.tuikit.Im;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.UnreadCountTextView;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.classicui.interfaces.ChatBridgeCallback;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.NewFriendActivity;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.z048.android.basekit.TestBackend;
import com.z048.android.basekit.components.ExDialog;
import com.z048.android.basekit.utils.MmkvUtil;
import com.z048.android.basekit.utils.encrypt.AesUtil;
import com.z048.android.data.LoginResp;
import com.z048.android.data.UserInfo;
import com.z048.android.data.app.NewVersion;
import com.z048.android.data.net.bean.NoticeBeen;
import com.z048.android.im.AppTestSupport;
import com.z048.android.im.CustomApplication;
import com.z048.android.im.R;
import com.z048.android.im.chat.config.AppConfig;
import com.z048.android.im.main.profile.PrivacyActivity;
import com.z048.android.im.main.profile.ProfileInfoActivity;
import com.z048.android.im.main.ui.WelcomeDialog;
import com.z048.android.im.main.ui.activity.DynamicMsgActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** The home screen: its tabs and badges, the title's connection state, menu, notices, scans, chat links and prompts. */
@RunWith(RobolectricTestRunner.class)
public class MainNewsActivityTest {

    private final CustomApplication app = AppTestSupport.app();
    /**
     * The backend's live data. Tests write to it directly and read back what the app stored.
     */
    private final Store store = TestBackend.server().store;

    @After
    public void reset() {
        // One test turns commercial abilities on. Setting them back to 0 keeps that feature off
        // for the tests that follow.
        V2TIMManager.getInstance().setCommercialAbilities(0);
        AppTestSupport.reset();
    }

    /** Opens the home screen; its permission prompts were answered already unless asked for. */
    private static ActivityController<MainNewsActivity> home(Intent intent) {
        return home(intent, false);
    }

    /**
     * With prompts false, both MMKV flags are set first, so the notification and overlay prompts
     * count as already answered. Only the permission-prompt tests pass true.
     */
    private static ActivityController<MainNewsActivity> home(Intent intent, boolean prompts) {
        if (!prompts) {
            MMKV.defaultMMKV().encode("SHOW_NOTIFICATIONS", true);
            MMKV.defaultMMKV().encode("overlay_again_v3", true);
        }
        ActivityController<MainNewsActivity> home = Robolectric.buildActivity(MainNewsActivity.class, intent).setup();
        // The screen builds part of its content after setup, so the helper waits until the add
        // button is in the hierarchy.
        until(() -> home.get().findViewById(siidlieluaz.fei.smtfwc.R.id.btnAdd) != null);
        return home;
    }

    /** The tab bar's item, laid out after the last change. */
    private static View tab(Activity home, int index) {
        // Idling first lets the RecyclerView lay out after a tab change. findViewByPosition
        // answers null for an item that has not been laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tabs = home.findViewById(com.z048.android.basekit.R.id.tab_list);
        return tabs.getLayoutManager().findViewByPosition(index);
    }

    private static String badge(Activity home, int index) {
        UnreadCountTextView badge = tab(home, index).findViewById(R.id.unread_view);
        // A hidden badge reads as "", so an empty result means no unread count is shown.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** The pop-up menu's item of that name. */
    private static View menuItem(Activity home, String name) {
        home.findViewById(siidlieluaz.fei.smtfwc.R.id.btnAdd).performClick();
        return find(popup(), name);
    }

    /** The peer sends count messages to user: they are unread for user at its next login. */
    private static V2TIMMessage fromPeer(String user, int count) {
        // A one-element array, so the anonymous callback can store the message it was sent.
        V2TIMMessage[] last = new V2TIMMessage[1];
        // Leaves the IM logged in as peer. Callers call relogin for their user afterwards.
        Im.login("peer");
        for (int i = 0; i < count; i++) {
            V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("hi " + i),
                    user, null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                        public void onProgress(int progress) { }
                        public void onSuccess(V2TIMMessage message) { last[0] = message; }
                        // A failed send fails the test at once.
                        public void onError(int code, String desc) { throw new AssertionError(desc); }
                    });
        }
        // Sends complete asynchronously. This returns once one of them has succeeded, with last[0]
        // holding the message that succeeded last by then.
        until(() -> last[0] != null);
        return last[0];
    }

    @Test
    public void threeTabsTheTitleFollowsTheConnectionAndTheImLogsInAgain() {
        login();
        // Only the IM is logged out and the stored login response stays. Opening home must
        // therefore log the IM in again, which the next line waits for.
        V2TIMManager.getInstance().logout(null);
        MainNewsActivity home = home(null).get();
        until(TUILogin::isUserLogined);
        // The tab bar holds exactly three tabs: messages, contacts and me.
        assertEquals("消息 | 通讯录 | 我", texts(home.findViewById(com.z048.android.basekit.R.id.tab_list)));
        View title = home.findViewById(R.id.main_title_bar);
        // The title bar is hidden on the messages and me tabs. On the contacts tab it shows the
        // tab name and the add-friend button.
        assertEquals(View.GONE, title.getVisibility());
        tab(home, 1).performClick();
        assertEquals("通讯录 | 添加好友", texts(title));
        assertEquals(View.GONE, ((TitleBarLayout) title).getLeftGroup().getVisibility()); // the app is its own host
        tab(home, 2).performClick();
        assertEquals(View.GONE, title.getVisibility());
        // With no active network, going back to the messages tab makes the title show the
        // not-connected text.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tab(home, 0).performClick();
        assertTrue(texts(title).contains("未连接"));
        // An expired user signature makes the home screen finish.
        home.onUserSigExpired();
        assertTrue(home.isFinishing());
    }

    @Test
    public void badgesFollowTheUnreadCountsAndADraggedAwayBadgeReadsAll() {
        LoginResp me = login();
        String user = me.getUserInfo().getTxUserName();
        fromPeer(user, 3);
        // A friend request from peer to the user should put 1 on the contacts badge, next to the 3
        // unread messages on the messages badge.
        V2TIMManager.getFriendshipManager().addFriend(new V2TIMFriendAddApplication(user), null);
        relogin(me);
        MainNewsActivity home = home(null).get();
        until(() -> "3".equals(badge(home, 0)) && "1".equals(badge(home, 1)));

        View unread = tab(home, 0).findViewById(R.id.unread_view);
        // Drags the badge 300 pixels to the right and lets go. This dismisses the badge and marks
        // every conversation as read.
        unread.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        unread.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300, 0, 0));
        unread.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 0, 0));
        until(() -> badge(home, 0).isEmpty());
        // Logging in again reloads the counts from the IM, so the badge staying empty shows the
        // read state was saved, not only hidden.
        relogin(me);
        assertEquals("", badge(home, 0));

        // 100 unread messages show as 99+, the badge's cap.
        fromPeer(user, 100);
        relogin(me);
        until(() -> "99+".equals(badge(home, 0)));
    }

    @Test
    public void theNoticeBannerAndThePlusMenuWhichAsksConsentFirst() {
        // A notice stored before login. Its title must appear in the banner once home loads its
        // notices.
        store.addNotice(2, "系统维护通知", "今晚维护");
        login();
        MainNewsActivity home = home(null).get();
        View banner = home.findViewById(siidlieluaz.fei.smtfwc.R.id.ll_warn);
        until(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("系统维护通知", ((TextView) home.findViewById(siidlieluaz.fei.smtfwc.R.id.tv_warn_content)).getText().toString());
        banner.performClick();
        // Tapping the banner starts an activity carrying the notice under the "notice" extra.
        assertEquals("系统维护通知", ((NoticeBeen) started().getSerializableExtra("notice")).getTitle());
        home.findViewById(siidlieluaz.fei.smtfwc.R.id.iv_warn_close).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        ((TitleBarLayout) home.findViewById(R.id.main_title_bar)).getRightGroup().performClick();
        assertSearch(started());

        // Before consent, the start-group-chat item shows the welcome dialog and starts nothing.
        // After OK, the same item starts the group chat screen with type 1.
        menuItem(home, "发起群聊").performClick();
        assertTrue(dialog() instanceof WelcomeDialog);
        assertNull(started());
        dialog().findViewById(R.id.btn_ok).performClick();
        menuItem(home, "发起群聊").performClick();
        Intent group = started();
        assertEquals("com.tencent.qcloud.tuikit.tuicontact.classicui.pages.StartGroupChatActivity", group.getComponent().getClassName());
        assertEquals(1, group.getIntExtra("type", -1));
        menuItem(home, "添加好友").performClick();
        assertSearch(started());
        // The my-QR-code item shows the QR dialog rather than starting an activity.
        menuItem(home, "我的二维码").performClick();
        assertTrue(dialog() instanceof QrDialog);
    }

    private static void assertSearch(Intent search) {
        assertEquals("com.z048.android.im.main.ui.activity.SearchUserActivity", search.getComponent().getClassName());
        assertEquals(0, search.getIntExtra("type", -1));
    }

    @Test
    public void aScannedCodeOpensItsGroupWhileAForeignCodeOrARefusedCameraIsTurnedDown() throws Exception {
        login();
        // Consent is recorded first, so the scan item acts without the welcome dialog seen in the
        // previous test.
        AppConfig.setAgree();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainNewsActivity home = home(null).get();
        menuItem(home, "扫一扫").performClick();
        // The scanner is started for a result. The same intent is also queued as the next started
        // activity, which the following line checks.
        until(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(scan, started());
        assertEquals("com.z048.android.im.main.ui.activity.QRCodeScanActivity", scan.getComponent().getClassName());

        // With the camera denied, the permission request is answered as refused by hand. A toast
        // and the app-details settings screen follow.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        menuItem(home, "扫一扫").performClick();
        Im.idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        Im.idle();
        assertEquals("您已拒绝权限,请打开", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started().getAction());

        // Scan results are fed back through the scanner's intent. A code without the app's prefix
        // gives the unknown-code toast.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, "https://example.com/x"));
        assertEquals("未知二维码", ShadowToast.getTextOfLatestToast());

        // A code of type 0 names a user and opens that user's screen with the id as username.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, qr(0, "10001")));
        assertEquals("10001", started().getStringExtra("username"));

        String group = Im.group("爬山群");
        // A code of type 1 names a group. The app loads the group's info before starting its
        // screen, hence the wait, and passes the info as "content".
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, qr(1, group)));
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        GroupInfo shown = (GroupInfo) started().getSerializableExtra("content");
        assertEquals("爬山群", shown.getGroupName());
    }

    /** The code a QR dialog shows: the app's prefix and the AES text of the QRBean. */
    private static String qr(int type, String id) throws Exception {
        return "bokeim" + AesUtil.aesEncrypt(new Gson().toJson(new QRBean(type, id)), "YOUR_AES_KEY_16B");
    }

    @Test
    public void theChatBridgeKeepsFavouritesOpensThemAndSendsALoggedOutUserToLogin() {
        LoginResp me = login();
        MainNewsActivity home = home(null).get();
        V2TIMMessage message = fromPeer(me.getUserInfo().getTxUserName(), 1);
        relogin(me);
        ChatBridgeCallback bridge = TUIChatService.getInstance().getChatBridgeCallback();
        // Favouriting sends the message text to the backend. store.favorites then holds it with
        // the user's name as userId.
        bridge.onFavorite(ChatMessageParser.parseMessage(message));
        until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("hi 0", store.favorites.get(0).collectMessage);
        assertEquals(me.getUserInfo().getUsername(), store.favorites.get(0).userId);

        // With false nothing is started. With true the favourites screen opens, and it lists the
        // message once it has loaded.
        bridge.onFavoriteOptionClicked(message.getMsgID(), false);
        assertNull(started());
        bridge.onFavoriteOptionClicked(message.getMsgID(), true);
        Activity favourites = AppTestSupport.open(started());
        until(() -> texts(favourites.getWindow().getDecorView()).contains("hi 0"));

        // The not-logged-in callback finishes home and starts the login screen.
        bridge.onNotLoggedIn();
        assertTrue(home.isFinishing());
        assertEquals("com.z048.android.im.main.login.LoginActivity", started().getComponent().getClassName());
    }

    @Test
    public void aTappedNotificationOpensItsChatTheOneOfTheColdStartToo() {
        login();
        // Notification extras as a tap delivers them: fromType notice_msg, the chat id, type 1 for
        // a one-to-one chat, 2 for a group and 3 for new friends, and the display name.
        Intent notice = new Intent(app, MainNewsActivity.class).putExtra("fromType", "notice_msg")
                .putExtra("id", "peer").putExtra("type", "1").putExtra("name", "Peer");
        ActivityController<MainNewsActivity> home = home(notice);
        // On a cold start the tap comes back as a started intent carrying the same id. Delivering
        // it with newIntent then opens the one-to-one chat with chatName and chatType 1.
        Intent again = started();
        assertEquals("peer", again.getStringExtra("id"));
        home.newIntent(again);
        Intent chat = started();
        assertEquals("com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity", chat.getComponent().getClassName());
        assertEquals("Peer", chat.getStringExtra("chatName"));
        assertEquals(1, chat.getIntExtra("chatType", 0));

        // Type 2 opens the group chat with the id as chatId. Type 3 opens the new-friends screen.
        home.newIntent(new Intent(notice).putExtra("id", "@group1").putExtra("type", "2").putExtra("name", "G"));
        chat = started();
        assertEquals("com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity", chat.getComponent().getClassName());
        assertEquals("@group1", chat.getStringExtra("chatId"));
        home.newIntent(new Intent(notice).putExtra("type", "3"));
        assertEquals(NewFriendActivity.class.getName(), started().getComponent().getClassName());
        // Resuming afterwards starts nothing, so a tap that has been handled is not replayed.
        home.resume();
        assertNull(started());
    }

    /** The home screen, counting the recent-calls broadcasts it hears. */
    public static class Listening extends MainNewsActivity {
        int heard;

        @Override
        public void onRecentCallsStatusChanged(boolean isEnable) {
            // Counts only; the override replaces the real handling, so the test sees each
            // delivery.
            heard++;
        }
    }

    @Test
    public void aClosedHomeHearsNoMoreBroadcasts() {
        login();
        MMKV.defaultMMKV().encode("SHOW_NOTIFICATIONS", true);
        MMKV.defaultMMKV().encode("overlay_again_v3", true);
        // The MMKV flags were set above for the same reason as in home, which cannot build this
        // subclass.
        ActivityController<Listening> home = Robolectric.buildActivity(Listening.class).setup();
        Intent calls = new Intent("recent_calls_enable_action").putExtra("recent_calls_enable", true);
        // The broadcast is sent synchronously, so the count can be checked on the next line.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(calls);
        assertEquals(1, home.get().heard);
        // After destroy the receiver must be unregistered, so a second broadcast leaves the count
        // at 1.
        home.pause().stop().destroy();
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(calls);
        assertEquals(1, home.get().heard);
    }

    @Test
    public void aForcedUpgradeOpensAtOnceAndTheOverlayPromptCanBeSilenced() {
        login();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A forced version with the largest possible code, so any installed version is older.
        // finally removes it so later tests see no upgrade.
        store.publishVersion(Integer.MAX_VALUE, "9.9.9", "必须更新", true);
        MainNewsActivity home;
        try {
            home = home(null, true).get();
            until(() -> shadowOf(home).peekNextStartedActivity() != null);
        } finally {
            store.versions.clear();
        }
        Intent upgrade = started();
        assertEquals("com.z048.android.im.main.profile.VersionDownloadActvity", upgrade.getComponent().getClassName());
        assertEquals("9.9.9", ((NewVersion) upgrade.getSerializableExtra("data")).getShowVersionNum());

        // The overlay prompt shows as well. Ticking not-again and pressing OK dismisses it, opens
        // the overlay settings and stores overlay_again_v3, so the next home opens with no dialog.
        assertTrue(dialog() instanceof ExDialog);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("悬浮窗权限"));
        ((CheckBox) dialog().findViewById(R.id.not_again)).setChecked(true);
        dialog().findViewById(R.id.btn_ok).performClick();
        assertNull(dialog());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started().getAction());
        until(() -> MmkvUtil.getBoolean("overlay_again_v3"));
        home(null, true);
        assertNull(dialog());
    }

    @Test
    public void theNotificationPromptIsAskedOnceThenTheOverlayOneFollows() {
        login();
        MainNewsActivity home = home(null, true).get();
        // With prompts on and notifications not granted, home asks for POST_NOTIFICATIONS through
        // the system's permission request, started for a result, before showing any dialog.
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS},
                asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        assertNull(dialog());
        // A denial sent back through that result makes the app show its explanation dialog.
        // Cancelling it brings up the overlay prompt, and SHOW_NOTIFICATIONS is stored, so a later
        // home asks for nothing.
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, new Intent(asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {PackageManager.PERMISSION_DENIED}));
        Im.idle();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("获得通知权限"));
        dialog().findViewById(com.tencent.qcloud.tuicore.R.id.tuicore_dialog_cancel).performClick();
        assertTrue(dialog() instanceof ExDialog);
        until(() -> MmkvUtil.getBoolean("SHOW_NOTIFICATIONS"));
        assertNull(shadowOf(home(null, true).get()).getNextStartedActivityForResult());
    }

    @Test
    public void theContactsTabShowsAFriendMadeMeanwhileOnceTheImHasSyncedAndOpensTheirHome() {
        LoginResp me = login();
        MainNewsActivity home = home(null).get();
        tab(home, 1).performClick();
        // The friend list is the first child of contact_list, and its adapter is set only after
        // loading.
        ListView friends = (ListView) ((ViewGroup) home.findViewById(siidlieluaz.fei.smtfwc.R.id.contact_list)).getChildAt(0);
        until(() -> friends.getAdapter() != null);
        assertEquals(0, friends.getCount());
        // The friendship is made from peer's side and shows only after relogin has synced the IM.
        Im.befriend("peer", me.getUserInfo().getTxUserName());
        relogin(me);
        until(() -> friends.getCount() == 1);
        // Tapping the friend opens their home with the friend's id as username.
        friends.performItemClick(null, 0, 0);
        assertEquals("peer", started().getStringExtra("username"));
    }

    @Test
    public void inTheRtCubeHostTheTitlesHomeButtonLeavesForIt() {
        login();
        // Host type 1 makes the title's left group visible on the contacts tab, and tapping it
        // finishes home. finally sets the type back to 0 for the other tests.
        TUIConfig.setTUIHostType(1);
        try {
            MainNewsActivity home = home(null).get();
            TitleBarLayout title = home.findViewById(R.id.main_title_bar);
            tab(home, 1).performClick();
            assertEquals(View.VISIBLE, title.getLeftGroup().getVisibility());
            title.getLeftGroup().performClick();
            assertTrue(home.isFinishing());
        } finally {
            TUIConfig.setTUIHostType(0);
        }
    }

    @Test
    public void withTheGroupAbilityAGroupsTabShowsItsChatsAndTheCountWhichTheMeTabsSettingsPageShowsToo() {
        // Turns on the commercial ability this test needs; reset puts it back to 0.
        V2TIMManager.getInstance().setCommercialAbilities(1024L);
        LoginResp me = login();
        String user = me.getUserInfo().getTxUserName();
        fromPeer(user, 1);
        Im.login("cgCid");
        // Makes a second conversation. cgCid's message is newer, so it heads the list in position
        // 0.
        Im.send(user, false, "hi");
        relogin(me);
        MainNewsActivity home = home(null).get();
        ListView all = home.findViewById(siidlieluaz.fei.smtfwc.R.id.conversation_list);
        until(() -> all.getCount() == 2);
        assertEquals("cgCid", ((ConversationInfo) all.getItemAtPosition(0)).getId());
        // A long press on cgCid's row opens its menu. The choices add the row to a new group named
        // Work.
        all.getOnItemLongClickListener().onItemLongClick(all, null, 0, 0);
        Im.choose("添加到分组");
        Im.choose("新建分组");
        Im.enter("Work");
        View tabs = home.findViewById(siidlieluaz.fei.smtfwc.R.id.conversation_group_tabs);
        // every Application of this JVM's tests left its plugin in TUICore: each gives its group tab
        assertTrue(texts(tabs).matches("全部 \\| (Work（1） \\| )+会话分组"));
        // The number after the group name follows the unread messages of its chats: cgCid's one
        // gives 1, adding peer's chat gives 2, and cgCid's second message gives 3.
        find(tabs, "Work（1）").performClick();
        Im.idle();
        // The group tab shows its own list inside conversation_group_page, holding only cgCid.
        ListView work = home.findViewById(siidlieluaz.fei.smtfwc.R.id.conversation_group_page).findViewById(siidlieluaz.fei.smtfwc.R.id.conversation_list);
        assertEquals(1, work.getCount());
        assertEquals("cgCid", ((ConversationInfo) work.getItemAtPosition(0)).getId());

        find(tabs, "全部").performClick();
        all.getOnItemLongClickListener().onItemLongClick(all, null, 1, 0);
        Im.choose("添加到分组");
        Im.choose("Work");
        assertTrue(texts(tabs).startsWith("全部 | Work（2） | "));
        Im.login("cgCid");
        Im.send(user, false, "again");
        relogin(me);
        assertTrue(texts(tabs).startsWith("全部 | Work（3） | "));
        tab(home, 2).performClick();
        ((ViewGroup) home.findViewById(siidlieluaz.fei.smtfwc.R.id.me_extensions)).getChildAt(0).performClick();
        ListView rows = (ListView) ((ViewGroup) AppTestSupport.open(started()).findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Work（3）", Im.row(rows, 1));
    }

    @Test
    public void theMeTabShowsTheUserOpensTheirScreensAndLogsOut() {
        LoginResp me = login();
        MainNewsActivity home = home(null).get();
        tab(home, 2).performClick();
        // The user row shows the nickname, then "ID: " followed by the username.
        assertEquals(me.getUserInfo().getNickname() + " | ID: " + me.getUserInfo().getUsername(), texts(home.findViewById(R.id.ll_user)));
        home.findViewById(R.id.ll_user).performClick();
        assertEquals(me.getUserInfo().getUsername(), started().getStringExtra("username"));
        home.findViewById(R.id.cml_user_info).performClick();
        assertEquals(ProfileInfoActivity.class.getName(), started().getComponent().getClassName());
        home.findViewById(R.id.mPrivacy).performClick();
        assertEquals(PrivacyActivity.class.getName(), started().getComponent().getClassName());
        // The moments entry passes a LoginUserInfo whose user id is the username. The video-notice
        // entry opens its screen with type 1.
        home.findViewById(R.id.mCvMoments).performClick();
        LoginUserInfo moments = (LoginUserInfo) started().getSerializableExtra("userInfo");
        assertEquals(me.getUserInfo().getUsername(), moments.getUserId());
        home.findViewById(siidlieluaz.fei.smtfwc.R.id.mVideoMsg).performClick();
        Intent videoNotices = started();
        assertEquals(DynamicMsgActivity.class.getName(), videoNotices.getComponent().getClassName());
        assertEquals(1, videoNotices.getIntExtra("type", 0));

        // Logout finishes home and starts the login screen. It also turns off auto login and
        // leaves no IM user.
        home.findViewById(R.id.logout_btn).performClick();
        until(home::isFinishing);
        assertEquals("com.z048.android.im.main.login.LoginActivity", started().getComponent().getClassName());
        assertFalse(UserInfo.getInstance().isAutoLogin());
        assertNull(TUILogin.getLoginUser());
    }
}
