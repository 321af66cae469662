/*
 * Robolectric tests that drive the classic contact pages and FriendProfilePresenter against the IM
 * SDK and then read the outcome back through V2TIMManager queries. One test covers a friend
 * application accepted on the new-friend page, which leaves each side in the other's friend list.
 * Others cover remark, blacklist and do-not-disturb changes, creating a group from checked
 * friends, finding and joining a group by id, and reloading the contacts tab. The group profile,
 * member and joined-group pages are checked last. Several pages put their ListView as the first
 * child of the black_list container, and item reads rows from there.
 */
package com.tencent.qcloud.tuikit.tuicontact;

import static com.z048.android.im.AppTestSupport.show;
import static com.z048.android.im.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.Im;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.GroupInfoActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.AddMoreActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.AddMoreDetailActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.GroupListActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.GroupMemberActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.NewFriendActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.StartGroupChatActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.TUIContactFragment;
import com.tencent.qcloud.tuikit.tuicontact.presenter.FriendProfilePresenter;
import com.z048.android.basekit.TestBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import siidlieluaz.fei.smtfwc.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class TUIContactTest {

    /** The logged-in user's friends' ids. */
    private static List<String> friends() {
        // Filled from inside the SDK callback. It is returned only after Im.idle(), the same order
        // every SDK query in these tests follows, so it holds the ids of the user logged in at
        // that moment.
        List<String> ids = new ArrayList<>();
        V2TIMManager.getFriendshipManager().getFriendList(Im.callback(list -> {
            for (V2TIMFriendInfo info : list) {
                ids.add(info.getUserID());
            }
        }));
        Im.idle();
        return ids;
    }

    /**
     * Routes both outcomes into one list: success data as-is, and failures as the bare int error
     * code. Tests read results by index, so indices follow the order in which callbacks fire.
     */
    private static <T> IUIKitCallback<T> into(List<Object> out) {
        return new IUIKitCallback<T>() {
            @Override
            public void onSuccess(T data) {
                out.add(data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                out.add(errCode);
            }
        };
    }

    @Test
    public void newFriendPageAcceptsAnApplicationAndBothBecomeFriends() {
        Im.login("nfBob", "nfAlice");
        // The application names nfBob as its target and carries "hi bob" as its wording. It comes
        // back on nfBob's new-friend page after the second login.
        V2TIMFriendAddApplication application = new V2TIMFriendAddApplication("nfBob");
        application.setAddWording("hi bob");
        V2TIMManager.getFriendshipManager().addFriend(application, null);
        Im.login("nfBob");

        NewFriendActivity page = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        Im.idle();
        ListView list = page.findViewById(R.id.page_list);
        // The row text is the applicant's id and the add wording joined by a full-width colon, so
        // it reads "nfAlice：hi bob".
        assertEquals("nfAlice：hi bob", list.getItemAtPosition(0));
        list.getOnItemClickListener().onItemClick(list, null, 0, 0);
        // Accepting takes the tap on the row plus the dialog's positive button. The row then
        // leaves the list, and the friendship shows up from both logins below.
        Im.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list.getCount());
        assertEquals(List.of("nfAlice"), friends());
        Im.login("nfAlice");
        assertEquals(List.of("nfBob"), friends());
    }

    @Test
    public void friendProfilePresenterChangesRemarkBlacklistAndDoNotDisturb() {
        Im.befriend("fpCarol", "fpAlice");
        Im.send("fpCarol", false, "hi");
        FriendProfilePresenter presenter = new FriendProfilePresenter();
        List<Object> out = new ArrayList<>();

        // The remark and the receive option are sent without a callback. The reads queued next see
        // them only because all four calls complete before the single Im.idle().
        presenter.modifyFriendRemark("fpCarol", "Caro", null);
        presenter.setC2CReceiveMessageOpt(Collections.singletonList("fpCarol"), true);
        // The friend query and the blacklist query are queued back to back. The test expects their
        // callbacks in call order: out[0] is the filled ContactItemBean and out[1] is the
        // blacklist flag.
        presenter.getFriendList("fpCarol", new ContactItemBean(), into(out));
        presenter.getBlackList("fpCarol", into(out));
        Im.idle();
        ContactItemBean bean = (ContactItemBean) out.get(0);
        assertTrue(bean.isFriend());
        assertEquals("Caro", bean.getRemark());
        assertEquals(false, out.get(1));
        // The conversation list is read straight from the SDK. Its first entry has its receive
        // option at out[2], which setC2CReceiveMessageOpt(..., true) turned into
        // V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE.
        V2TIMManager.getConversationManager().getConversationList(0, 10, Im.callback((V2TIMConversationResult r) ->
                out.add(r.getConversationList().get(0).getRecvOpt())));
        Im.idle();
        assertEquals(V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE, out.get(2));

        // After blacklisting, out[3] must be true and the friend bean at out[4] must no longer
        // report a friend, so blacklisting drops the friendship as this presenter sees it.
        presenter.addToBlackList(Collections.singletonList("fpCarol"));
        presenter.getBlackList("fpCarol", into(out));
        presenter.getFriendList("fpCarol", new ContactItemBean(), into(out));
        Im.idle();
        // A separate Im.idle() before this query makes sure its error lands last, at out[5].
        presenter.getFriendList("fpNobody", new ContactItemBean(), into(out));
        Im.idle();
        assertEquals(true, out.get(3));
        assertFalse(((ContactItemBean) out.get(4)).isFriend());
        // The error code comes through into() as an Integer. 6020 is the same code
        // markConversation reports for an unknown conversation in the mark plugin test.
        assertEquals(6020, out.get(5));
    }

    @Test
    public void startGroupChatCreatesAGroupOfTheCheckedFriendsAndOpensIt() {
        Im.befriend("sgDave", "sgAlice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartGroupChatActivity.class).putExtra("type", 1);
        StartGroupChatActivity page = Robolectric.buildActivity(StartGroupChatActivity.class, intent).setup().get();
        Im.idle();
        // The picker list sits as the first child of the black_list container. item() reads rows
        // from the same spot.
        ListView list = (ListView) ((ViewGroup) page.findViewById(R.id.black_list)).getChildAt(0);
        assertEquals("sgDave", item(page, 0));
        list.setItemChecked(0, true);
        // Tapping the title bar's right group submits the checked rows. The next started intent is
        // the new group's chat, and the picker closes itself.
        page.findViewById(com.tencent.qcloud.tuikit.timcommon.R.id.timcommon_title_right_group).performClick();
        Im.idle();

        Intent chat = started();
        assertEquals(TUIGroupChatActivity.class.getName(), chat.getComponent().getClassName());
        // Here the chat title equals the only checked friend's id.
        assertEquals("sgDave", chat.getStringExtra(TUIChatConstants.CHAT_NAME));
        assertTrue(page.isFinishing());
    }

    @Test
    public void addMoreFindsAGroupAndItsDetailPageJoinsIt() {
        Im.login("amErin", "amAlice");
        String groupId = Im.group("Open", "amErin");
        Im.login("amFrank");

        // Given isGroup and a groupId extra, the search runs during setup with no tap. Its result
        // arrives as the next started intent, the detail page.
        AddMoreActivity search = Robolectric.buildActivity(AddMoreActivity.class,
                new Intent().putExtra("isGroup", true).putExtra("groupId", groupId)).setup().get();
        Im.idle();
        Intent detail = started();
        // The detail intent carries the found group as a serialized GroupInfo under "content". The
        // member count of 2 covers the creator and amErin.
        GroupInfo group = (GroupInfo) detail.getSerializableExtra("content");
        assertEquals("Open", group.getGroupName());
        assertEquals(2, group.getMemberCount());

        AddMoreDetailActivity page = Robolectric.buildActivity(AddMoreDetailActivity.class, detail).setup().get();
        // The detail page's action joins the group. The page then finishes and opens the group
        // chat under the same id.
        page.findViewById(R.id.page_action).performClick();
        Im.idle();
        assertTrue(page.isFinishing());
        Intent chat = started();
        assertEquals(groupId, chat.getStringExtra(TUIChatConstants.CHAT_ID));

        ((EditText) search.findViewById(R.id.page_input)).setText("noSuchGroup");
        search.findViewById(R.id.page_action).performClick();
        Im.idle();
        assertNull(started());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }

    @Test
    public void contactsTabListsTheFriendsAgainOnReload() {
        Im.befriend("ctGina", "ctAlice");
        TUIContactFragment fragment = new TUIContactFragment();
        // reloadData is called before the fragment has a view and again after. The list reference
        // taken below stays valid after the second reload, so the same ListView is refilled in
        // place.
        fragment.reloadData();
        show(fragment);
        ListView list = (ListView) ((ViewGroup) fragment.getView().findViewById(R.id.contact_list)).getChildAt(0);
        assertEquals(1, list.getCount());
        Im.befriend("ctHank", "ctAlice");
        fragment.reloadData();
        Im.idle();
        // Both friends are expected in this order, ctGina before ctHank, after the reload.
        assertEquals(List.of("ctGina", "ctHank"), List.of(list.getItemAtPosition(0), list.getItemAtPosition(1)));
    }

    @Test
    public void groupPagesShowTheProfileMembersAndJoinedGroups() {
        Im.login("gmIvy", "gmAlice");
        String groupId = Im.group("Club", "gmIvy");
        Intent intent = new Intent().putExtra(TUIChatConstants.GROUP_ID, groupId);
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class, intent).setup().get();
        Im.idle();
        // The profile text includes the member count in the form "群成员：2 人", the creator plus
        // gmIvy.
        assertTrue(((TextView) info.findViewById(R.id.page_info)).getText().toString().contains("群成员：2 人"));
        info.findViewById(R.id.page_action).performClick();
        // The profile page's action starts the member page. Its intent is passed straight to the
        // GroupMemberActivity built next.
        Intent members = started();
        GroupMemberActivity page = Robolectric.buildActivity(GroupMemberActivity.class, members).setup().get();
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        Im.idle();
        // The member list puts gmAlice before gmIvy. The joined-groups page lists the one group by
        // its name.
        assertEquals(List.of("gmAlice", "gmIvy"), List.of(item(page, 0), item(page, 1)));
        assertEquals("Club", item(groups, 0));
    }

    private static Object item(Activity page, int position) {
        return ((ListView) ((ViewGroup) page.findViewById(R.id.black_list)).getChildAt(0)).getItemAtPosition(position);
    }
}
