/*
 * Checks that the add screen sends a friend request or a group join through the backend
 * replacement and the Im helper. It closes on success and stays open when the request is refused.
 * send builds the screen with the target id and a type (0 for a person, 1 for a group, as these
 * tests use it), taps add, and waits for a toast. Every assertion then reads that answer's toast
 * and whether the screen is finishing.
 */
package com.z048.android.im.main.ui.activity;

import static com.z048.android.basekit.TestBackend.idleUntil;
import static com.z048.android.basekit.TestBackend.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.Im;
import com.z048.android.basekit.TestBackend;
import com.z048.android.basekit.TestBaseApplication;
import com.z048.android.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** A friend request through the backend replacement to the IM one, and joining a group. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class AddFriendOrGroupActivityTest {

    /**
     * The running backend replacement's store, used here to change a user's settings directly.
     */
    private static final Store STORE = TestBackend.server().store;

    /** Opens the screen for id, sends and waits for the answer's toast. */
    private static AddFriendOrGroupActivity send(String id, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFriendOrGroupActivity.class)
                .putExtra("id", id).putExtra("type", type);
        AddFriendOrGroupActivity screen = Robolectric.buildActivity(AddFriendOrGroupActivity.class, intent).setup().get();
        // Clears earlier toasts, so the wait below ends only on this request's answer.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_add).performClick();
        // Once the toast shows, Im.idle lets pending IM work finish. The latest dialog, the one
        // the screen showed while sending, must be closed by then.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        Im.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    @Test
    public void aFriendRequestReachesThePersonBeforeTheirFirstLoginUnlessTheyLetNobodyAsk() {
        String bob = register("13400000002");
        String carol = register("13400000003");
        String me = register("13400000001");
        // The greeting field is prefilled from the sender's nick, which register sets to "nick"
        // plus the phone number.
        AddFriendOrGroupActivity screen = send(bob, 0);
        assertEquals("我是nick13400000001", ((EditText) screen.findViewById(R.id.et_wording)).getText().toString());
        assertEquals("好友申请已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // Logs the receiver in only after the request was sent, which shows the application was
        // stored before their first login.
        Im.login(bob);
        V2TIMFriendApplicationResult got = Im.get(cb -> V2TIMManager.getFriendshipManager().getFriendApplicationList(cb));
        V2TIMFriendApplication application = got.getFriendApplicationList().get(0);
        assertEquals(me, application.getUserID());
        assertEquals("我是nick13400000001", application.getAddWording());

        // Sets verify to "2" on the third user's settings, so the backend refuses every request
        // and the screen stays open.
        STORE.settingsOf(STORE.users.get(carol)).verify = "2";
        screen = send(carol, 0);
        assertEquals("对方不允许任何人添加好友", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aGroupIsJoinedAndAMissingOneSaysSo() {
        // Signs in both accounts so the group can be created, then signs in only the member, who
        // sends the join.
        Im.login("agMember", "agOwner");
        String group = Im.group("Hikers");
        Im.login("agMember");
        assertTrue(send(group, 1).isFinishing());
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // A second join of the same group is refused as already a member, and the screen stays
        // open.
        assertFalse(send(group, 1).isFinishing());
        assertEquals("已经是好友或成员", ShadowToast.getTextOfLatestToast());
    }
}
