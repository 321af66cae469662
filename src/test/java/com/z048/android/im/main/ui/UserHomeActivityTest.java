/*
 * Robolectric tests of UserHomeActivity seen by another user: profile fields and counts, copying
 * the ID, the posts and liked-videos tabs, following, and the message button that depends on
 * friendship. home() opens the screen and returns only once the shown nickname matches the
 * expected user, so every check runs after the profile reply has been bound. tab() selects a pager
 * page and returns its list; DynamicFragmentTest uses it as well. IM state is set up through Im
 * and V2TIMManager before the screen opens, and the backend's STORE is changed directly where a
 * test needs a state that no request creates.
 */
package com.z048.android.im.main.ui;

import static com.example.moments.MomentsTestSupport.STORE;
import static com.example.moments.MomentsTestSupport.newUser;
import static com.example.moments.MomentsTestSupport.publish;
import static com.z048.android.im.AppTestSupport.started;
import static com.z048.android.im.main.ui.VideoTestSupport.call;
import static com.z048.android.im.main.ui.VideoTestSupport.open;
import static com.z048.android.im.main.ui.VideoTestSupport.row;
import static com.z048.android.im.main.ui.VideoTestSupport.until;
import static com.z048.android.im.main.ui.VideoTestSupport.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.moments.bean.LoginUserInfo;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.dialog.QrDialog;
import com.tencent.qcloud.tuikit.Im;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.z048.android.basekit.TestBaseApplication;
import com.z048.android.data.UserInfo;
import com.z048.android.im.R;
import com.z048.android.im.main.ui.activity.AddFriendOrGroupActivity;
import com.z048.android.im.main.ui.activity.UserDetailSettingActivity;
import com.z048.android.im.main.ui.activity.UserHomeActivity;
import com.z048.android.im.main.ui.activity.VideoShortActivity;
import com.z048.android.im.main.ui.adapter.CommonPageAdapter;
import com.z048.android.im.main.utils.BokeUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.Store;

/** Another user's home: profile, follow, message or friend request, and their posts and liked videos. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class, qualifiers = "w400dp-h2000dp")
public class UserHomeActivityTest {

    @After
    public void closeProgress() {
        VideoTestSupport.closeProgress();
    }

    /**
     * The username extra may hold a user id or an IM id; the wait compares against the name of
     * shown, so opening by "TX" plus an id must still resolve to that user.
     */
    private static UserHomeActivity home(String username, LoginUserInfo shown) {
        UserHomeActivity screen = open(UserHomeActivity.class, new Intent().putExtra("username", username));
        until(() -> shown.getName().equals(text(screen, R.id.tv_nick_name)));
        return screen;
    }

    private static String text(UserHomeActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Selects the page, waits until its fragment has a view, then returns the page's
     * recycler_view; index 0 is the posts tab and index 1 the liked-videos tab.
     */
    static RecyclerView tab(UserHomeActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        until(() -> ((CommonPageAdapter) pager.getAdapter()).getItem(index).getView() != null);
        return ((CommonPageAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void aProfileShowsItsCountsPostsAndLikedVideosAndIsFollowedThenUnfollowed() {
        LoginUserInfo carol = newUser();
        Store.Video liked = video(carol, "carols");
        LoginUserInfo bob = newUser();
        Store.Video own = video(bob, "bobs");
        publish(bob, Map.of("type", 1, "content", "bob says"));
        call(bob, "POST", "video/like/add", "{\"refId\":\"" + liked.id + "\",\"type\":\"1\"}");
        call(carol, "POST", "video/like/add", "{\"refId\":\"" + own.id + "\",\"type\":\"1\"}");
        LoginUserInfo me = newUser();
        UserHomeActivity screen = home(bob.getUserId(), bob);
        // tv_good reads "1", matching the single like either way.
        assertEquals("1", text(screen, R.id.tv_good));
        assertEquals("ID:" + bob.getUserId(), text(screen, R.id.tv_user_id));
        screen.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the bare user id, without the "ID:" prefix the label shows.
        assertEquals(bob.getUserId(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        TabLayout tabs = screen.findViewById(R.id.tl_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("喜欢", tabs.getTabAt(1).getText().toString());
        assertEquals("bob says", ((TextView) row(tab(screen, 0), 0).findViewById(R.id.tv_content)).getText().toString());

        // A row in the liked tab opens the video pager with type 2 and a dataList whose first
        // entry is carol's video, the one bob liked.
        row(tab(screen, 1), 0).performClick();
        Intent pager = started();
        assertEquals(VideoShortActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(2, pager.getIntExtra("type", 0));
        assertEquals(liked.id, ((List<?>) pager.getSerializableExtra("dataList")).stream()
                .map(v -> ((com.z048.android.im.main.ui.activity.bean.VideoBeen) v).getId()).findFirst().get());

        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_attention).getVisibility());
        screen.findViewById(R.id.btn_attention).performClick();
        // getOrDefault is needed because the viewer has no follows entry before this click.
        until(() -> STORE.follows.getOrDefault(me.getUserId(), Set.of()).contains(bob.getUserId()));
        until(() -> "取消关注".equals(text(screen, R.id.btn_attention)));
        screen.findViewById(R.id.btn_attention).performClick();
        // The entry exists since the follow above, so get is used, and unfollowing leaves it empty
        // rather than removing it.
        until(() -> STORE.follows.get(me.getUserId()).isEmpty());
        until(() -> "关注".equals(text(screen, R.id.btn_attention)));
    }

    @Test
    public void anImIdFindsItsUserAndMessagingIsForFriendsElseAFriendRequest() {
        LoginUserInfo bob = newUser();
        // The IM id is the user id with a "TX" prefix; bob logs in under it and his IM profile is
        // set from his stored record.
        String imId = "TX" + bob.getUserId();
        Im.login(imId);
        // The Gson round trip copies the stored user into the app's UserInfo type, matching fields
        // by their JSON names.
        UserInfo bobInfo = new Gson().fromJson(new Gson().toJson(STORE.users.get(bob.getUserId())), UserInfo.class);
        V2TIMManager.getInstance().setSelfInfo(BokeUtil.makeV2TIMUserFullInfo(bobInfo), null);
        LoginUserInfo me = newUser();
        // Logging in as me last makes me the IM user who views bob's home.
        Im.login(me.getUserId());
        UserHomeActivity screen = home(imId, bob);
        assertEquals("申请好友", text(screen, R.id.btn_msg));
        screen.findViewById(R.id.btn_msg).performClick();
        Intent request = started();
        assertEquals(AddFriendOrGroupActivity.class.getName(), request.getComponent().getClassName());
        // The friend request carries bob's plain user id, not the IM id the screen was opened
        // with.
        assertEquals(bob.getUserId(), request.getStringExtra("id"));

        // After befriending, a fresh home opened by user id shows the message text, and its button
        // opens a one-to-one chat with bob.
        Im.befriend(bob.getUserId(), me.getUserId());
        UserHomeActivity friend = home(bob.getUserId(), bob);
        assertEquals("发消息", text(friend, R.id.btn_msg));
        friend.findViewById(R.id.btn_msg).performClick();
        Intent chat = started();
        assertEquals(TUIC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob.getUserId(), chat.getStringExtra("chatId"));

        friend.findViewById(R.id.iv_bar_last).performClick();
        Intent settings = started();
        assertEquals(UserDetailSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(bob.getUserId(), settings.getStringExtra("chatId"));
        friend.findViewById(R.id.iv_qrcode).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof QrDialog);
    }

    @Test
    public void aBannedUserShowsOnlyTheBan() {
        LoginUserInfo bob = newUser();
        STORE.users.get(bob.getUserId()).status = "2";
        newUser();
        UserHomeActivity screen = open(UserHomeActivity.class, new Intent().putExtra("username", bob.getUserId()));
        // The first child of android.R.id.content is the inflated layout; the ban view is that
        // layout's last child, found by position rather than by id.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        View ban = root.getChildAt(root.getChildCount() - 1);
        until(() -> ban.getVisibility() == View.VISIBLE);
        assertEquals("该用户涉嫌违规,已封禁", ((TextView) ban.findViewById(R.id.tv_empty_name)).getText().toString());
        // The nickname stays empty because the ban replaces the profile instead of filling it.
        assertTrue(text(screen, R.id.tv_nick_name).isEmpty());
    }
}
