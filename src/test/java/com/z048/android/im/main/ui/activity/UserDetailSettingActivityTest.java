/*
 * Drives the peer settings screen under Robolectric and checks each setting by reading it back
 * from V2TIMManager as well as from the views. Each test first sets up the users through Im, then
 * calls open(), which passes the chatId, a fixed chatName and the entry point, and waits on
 * Im.idle(). The helpers tap, cancel, chatWith and friends each turn a user action or an SDK query
 * into one call. Every action is followed by Im.idle() before anything is asserted.
 */
package com.z048.android.im.main.ui.activity;

import static com.tencent.qcloud.tuikit.Im.get;
import static com.z048.android.im.AppTestSupport.started;
import static com.z048.android.im.main.ui.VideoTestSupport.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.widget.CommonMenuLayout;
import com.tencent.qcloud.tuikit.Im;
import com.tencent.qcloud.tuikit.timcommon.component.activities.SelectionActivity;
import com.z048.android.basekit.TestBaseApplication;
import com.z048.android.im.R;
import com.z048.android.im.main.ui.activity.bean.ChatRevData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Chat settings of one peer on the IM replacement: do not disturb, pin, remark, blacklist, report, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class UserDetailSettingActivityTest {

    /**
     * Opens as if from the user's home page. That is where the first test expects the delete
     * button; opened from a chat, the button stays hidden.
     */
    private static UserDetailSettingActivity open(String chatId) {
        return open(chatId, UserDetailSettingActivity.FROM_USER_HOME);
    }

    private static UserDetailSettingActivity open(String chatId, String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailSettingActivity.class)
                .putExtra("chatId", chatId).putExtra("chatName", "Eve").putExtra("from", from);
        // setup() takes the activity through create, start and resume. Im.idle() then runs before
        // the screen is returned, so the rows already show what the loads answered.
        UserDetailSettingActivity screen = Robolectric.buildActivity(UserDetailSettingActivity.class, intent).setup().get();
        Im.idle();
        return screen;
    }

    private static CommonMenuLayout row(UserDetailSettingActivity screen, int id) {
        return screen.findViewById(id);
    }

    /** A user's tap on the row's switch. */
    private static void tap(UserDetailSettingActivity screen, int id) {
        // The switch is marked pressed for the click so that it looks like a finger tap rather
        // than a setChecked call. The pressed flag is cleared before idling.
        CompoundButton button = row(screen, id).getSwitchRight();
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
        Im.idle();
    }

    /** Cancels the confirm dialog shown last. */
    private static void cancel() {
        // Takes the most recent dialog Robolectric has recorded. If no dialog was shown, the
        // lookup fails with a NullPointerException rather than a failed assertion.
        ShadowDialog.getLatestDialog().findViewById(com.tencent.qcloud.tuicore.R.id.tuicore_dialog_cancel).performClick();
        Im.idle();
    }

    private static V2TIMConversation chatWith(String userId) {
        // Only the first 50 conversations from sequence 0 are searched. If the peer's chat is not
        // among them, get() on the empty Optional throws NoSuchElementException.
        V2TIMConversationResult result = get(cb -> V2TIMManager.getConversationManager().getConversationList(0, 50, cb));
        return result.getConversationList().stream().filter(c -> userId.equals(c.getUserID())).findFirst().get();
    }

    /** The logged-in user's friends and their remarks. */
    private static Map<String, String> friends() {
        // The TreeMap keeps the friends ordered by user ID. String.valueOf turns a missing remark
        // into the text "null", so a friend without a remark is still a key.
        Map<String, String> remarks = new TreeMap<>();
        List<V2TIMFriendInfo> list = get(cb -> V2TIMManager.getFriendshipManager().getFriendList(cb));
        list.forEach(info -> remarks.put(info.getUserID(), String.valueOf(info.getFriendRemark())));
        return remarks;
    }

    @Test
    public void doNotDisturbPinAndRemarkReachTheImService() {
        Im.befriend("udBob", "udAlice");
        Im.send("udBob", false, "hi");
        UserDetailSettingActivity screen = open("udBob");
        // A friend opened from the user home page gets the remark row and the delete button but no
        // avatar row.
        assertEquals(View.VISIBLE, row(screen, R.id.cml_remark).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_delete).getVisibility());
        assertEquals(View.GONE, row(screen, R.id.cml_avater).getVisibility());

        // Two taps toggle do-not-disturb on and off. Each state is checked both as the
        // conversation's receive option and as the 1 or 0 kept by ChatRevData.
        tap(screen, R.id.cml_dnd);
        assertEquals(V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE, chatWith("udBob").getRecvOpt());
        assertEquals(1, ChatRevData.getDoNotDisturb(false, "udBob"));
        tap(screen, R.id.cml_dnd);
        assertEquals(V2TIMMessage.V2TIM_RECEIVE_MESSAGE, chatWith("udBob").getRecvOpt());
        assertEquals(0, ChatRevData.getDoNotDisturb(false, "udBob"));

        tap(screen, R.id.cml_top);
        assertTrue(chatWith("udBob").isPinned());

        // The remark row starts an editor. The test builds that editor from the captured intent,
        // types the new remark and presses the title's right group to save it.
        row(screen, R.id.cml_remark).performClick();
        Intent edit = started();
        SelectionActivity editor = Robolectric.buildActivity(SelectionActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(com.tencent.qcloud.tuikit.timcommon.R.id.timcommon_selection_edit)).setText("Bobby");
        editor.findViewById(com.tencent.qcloud.tuikit.timcommon.R.id.timcommon_title_right_group).performClick();
        Im.idle();
        // The new remark must reach the friend list and also be shown back on the row of the
        // screen that is still open.
        assertEquals("Bobby", friends().get("udBob"));
        assertEquals("Bobby", row(screen, R.id.cml_remark).getTvRightText().getText().toString());
    }

    @Test
    public void blacklistReportAndDeleteAskWhereTheCodeAsks() {
        Im.befriend("udCarol", "udAlice");
        UserDetailSettingActivity screen = open("udCarol");

        // The first block attempt is cancelled, so the switch must stay unchecked. The second
        // attempt is confirmed and puts the peer on the blacklist.
        tap(screen, R.id.cml_black);
        cancel();
        assertFalse(row(screen, R.id.cml_black).getSwitchRight().isChecked());
        tap(screen, R.id.cml_black);
        confirm();
        List<V2TIMFriendInfo> blocked = get(cb -> V2TIMManager.getFriendshipManager().getBlackList(cb));
        assertEquals("udCarol", blocked.get(0).getUserID());
        // Unblocking is confirmed by nothing: a single tap empties the blacklist.
        tap(screen, R.id.cml_black);
        // The lambda parameter is typed by hand because the result goes straight into isEmpty(),
        // with no variable from which get's type could be inferred.
        assertTrue(get((V2TIMValueCallback<List<V2TIMFriendInfo>> cb) -> V2TIMManager.getFriendshipManager().getBlackList(cb)).isEmpty());

        row(screen, R.id.cml_report).performClick();
        Intent report = started();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("udCarol", report.getStringExtra("id"));
        // fromType 2 is the value the report screen must receive when it is opened from these peer
        // settings.
        assertEquals(2, report.getIntExtra("fromType", 0));

        // Deleting the friend needs a confirm. Once confirmed, the peer leaves the friend list and
        // the screen closes.
        screen.findViewById(R.id.btn_delete).performClick();
        confirm();
        assertFalse(friends().containsKey("udCarol"));
        assertTrue(screen.isFinishing());
    }

    /** Both loads answer; the one that comes last must not show a stranger the friend-only rows. */
    @Test
    public void aStrangerGetsNoRemarkRowNorDeleteButton() {
        // The peer is only logged in, never befriended, so the screen must hide the friend-only
        // rows whichever load answers last.
        Im.login("udDave", "udAlice");
        UserDetailSettingActivity screen = open("udDave");
        assertEquals(View.GONE, row(screen, R.id.cml_remark).getVisibility());
        assertEquals(View.GONE, row(screen, R.id.cml_dnd).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_delete).getVisibility());
    }

    @Test
    public void fromAChatTheAvatarRowOpensTheUsersHome() {
        Im.befriend("udEve", "udAlice");
        // Opened from a chat, the screen hides the delete button and makes the avatar row a link
        // to the user's home page, keyed by the "username" extra.
        UserDetailSettingActivity screen = open("udEve", UserDetailSettingActivity.FROM_CHAT);
        assertEquals(View.GONE, screen.findViewById(R.id.btn_delete).getVisibility());
        row(screen, R.id.cml_avater).performClick();
        Intent home = started();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("udEve", home.getStringExtra("username"));
    }
}
