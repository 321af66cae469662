/*
 * Runs the search screen against the backend replacement. A keyword lists matching users and
 * groups in two lists, and a row's button opens the add screen, a one-to-one chat, or a group
 * chat, depending on whether the searcher is already a friend or member. search builds a fresh
 * screen each time, types, taps search and waits for the progress dialog to close. row and tap
 * then read the first laid-out row and the intent a click started. Users come from register, and
 * friendships and groups from the Im helper.
 */
package com.z048.android.im.main.ui.activity;

import static com.example.moments.MomentsTestSupport.item;
import static com.z048.android.basekit.TestBackend.idleUntil;
import static com.z048.android.basekit.TestBackend.register;
import static com.z048.android.im.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.Im;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;
import com.z048.android.basekit.TestBackend;
import com.z048.android.basekit.TestBaseApplication;
import com.z048.android.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Searching users and groups on the backend replacement; a row opens a home, a chat or the add screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class SearchUserActivityTest {

    /**
     * Starts a new screen for each search, so earlier results never mix in.
     */
    private static SearchUserActivity search(String keyword) {
        SearchUserActivity screen = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_search)).setText(keyword);
        screen.findViewById(R.id.tv_search).performClick();
        // The wait ends when the latest dialog, the one shown while searching, is no longer
        // showing.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /** The first row of the list, laid out. */
    private static View row(SearchUserActivity screen, int list) {
        // item comes from the moments helpers and returns the row once it is laid out.
        return item(screen.findViewById(list), 0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Where a tap on the view leads. */
    private static Intent tap(SearchUserActivity screen, View view) {
        // started, from the app helpers, returns the intent the click started.
        view.performClick();
        return started();
    }

    @Test
    public void aSearchFindsARegisteredUserAndOpensTheirHomeOrAsksOrChats() {
        Store store = TestBackend.server().store;
        String bob = register("13600000002");
        String carol = register("13600000003");
        // Sets searchPhone to "0" so the third user cannot be found by phone; the last part of the
        // first test shows the empty result.
        store.settingsOf(store.users.get(carol)).searchPhone = "0";
        String me = register("13600000001");
        Im.login(bob, me);
        SearchUserActivity screen = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        // Tapping search with an empty field only shows a toast.
        screen.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入", ShadowToast.getTextOfLatestToast());

        screen = search("13600000002");
        View row = row(screen, R.id.recycler_user);
        assertEquals("nick13600000002", text(row, R.id.tv_name));
        // A phone number matches no group, so the group section stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_group).getVisibility());
        // Tapping the row itself opens the found user's home, with their id as the username extra.
        Intent home = tap(screen, row);
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(bob, home.getStringExtra("username"));
        // For a stranger the button offers adding, and it opens the add screen with type 0 for a
        // person.
        assertEquals("添加", text(row, R.id.btn_ok));
        Intent add = tap(screen, row.findViewById(R.id.btn_ok));
        assertEquals(AddFriendOrGroupActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(bob, add.getStringExtra("id"));
        assertEquals(0, add.getIntExtra("type", -1));

        // Once they are friends, searching by the id register returned still finds the user, and
        // the button now opens a one-to-one chat keyed by chatId.
        Im.befriend(bob, me);
        screen = search(bob);
        row = row(screen, R.id.recycler_user);
        assertEquals("发消息", text(row, R.id.btn_ok));
        Intent chat = tap(screen, row.findViewById(R.id.btn_ok));
        assertEquals(TUIC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob, chat.getStringExtra("chatId"));

        screen = search("13600000003"); // Carol lets nobody find her by phone
        // No match shows the empty view and hides the result container.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_container).getVisibility());
        // The clear icon empties the field and hides itself, and back finishes the screen.
        screen.findViewById(R.id.iv_close).performClick();
        assertEquals("", ((EditText) screen.findViewById(R.id.et_search)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_close).getVisibility());
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFoundGroupOffersToJoinOrOpensItsChat() {
        String me = register("13600000004");
        // Signs in the searcher and an owner so the group can be created, then signs in only the
        // searcher to search for it.
        Im.login(me, "sgOwner");
        String group = Im.group("读书会");
        Im.login(me);

        SearchUserActivity screen = search("读书会");
        // A group name matches no user, so the user section stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_user).getVisibility());
        View row = row(screen, R.id.recycler_group);
        // Before joining, the button offers adding, and it opens the add screen with the group's
        // id and type 1.
        assertEquals("添加", text(row, R.id.btn_ok));
        Intent add = tap(screen, row.findViewById(R.id.btn_ok));
        assertEquals(group, add.getStringExtra("id"));
        assertEquals(1, add.getIntExtra("type", -1));

        Im.login("sgOwner");
        // Creates this group with the searcher as a member, so its button opens the group chat
        // instead, with chatType 2.
        Im.group("Readers", me);
        Im.login(me);
        screen = search("Readers");
        Intent chat = tap(screen, row(screen, R.id.recycler_group).findViewById(R.id.btn_ok));
        assertEquals(TUIGroupChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("chatType", 0));
    }
}
