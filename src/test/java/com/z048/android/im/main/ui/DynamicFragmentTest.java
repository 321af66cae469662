/*
 * Robolectric tests that drive the posts tab of a user's home through clicks and pulls, then check
 * the result both in the DynamicAdapter and in the backend's STORE. Each test publishes posts
 * through MomentsTestSupport, creates a further user before opening the screen, and opens
 * UserHomeActivity with the poster's id under the "username" extra. UserHomeActivityTest.tab then
 * selects page 0 and returns its RecyclerView. Server replies arrive asynchronously, so every
 * server-side effect is awaited with until rather than asserted at once. Only checks made directly
 * after a click, with no wait, show what the screen did locally before any reply.
 */
package com.z048.android.im.main.ui;

import static com.example.moments.MomentsTestSupport.STORE;
import static com.example.moments.MomentsTestSupport.likes;
import static com.example.moments.MomentsTestSupport.newUser;
import static com.example.moments.MomentsTestSupport.post;
import static com.example.moments.MomentsTestSupport.publish;
import static com.z048.android.im.AppTestSupport.started;
import static com.z048.android.im.main.ui.VideoTestSupport.call;
import static com.z048.android.im.main.ui.VideoTestSupport.confirm;
import static com.z048.android.im.main.ui.VideoTestSupport.open;
import static com.z048.android.im.main.ui.VideoTestSupport.pull;
import static com.z048.android.im.main.ui.VideoTestSupport.row;
import static com.z048.android.im.main.ui.VideoTestSupport.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moments.ExploreVideoPlayer;
import com.example.moments.bean.LoginUserInfo;
import com.liaoinstan.springview.widget.SpringView;
import com.z048.android.basekit.TestBaseApplication;
import com.z048.android.im.R;
import com.z048.android.im.main.ui.activity.DynamicMsgActivity;
import com.z048.android.im.main.ui.activity.UserHomeActivity;
import com.z048.android.im.main.ui.adapter.DynamicAdapter;
import com.z048.android.im.main.ui.fragment.DynamicFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The feed of one user's posts: the posts tab of a user's home, the logged-in user's own feed on their own home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class, qualifiers = "w400dp-h2000dp")
public class DynamicFragmentTest {

    /**
     * JUnit runs this after every test, pass or fail, so the closeProgress call is made even when
     * an assertion stops a test early.
     */
    @After
    public void closeProgress() {
        VideoTestSupport.closeProgress();
    }

    /**
     * The user id goes under the "username" extra; UserHomeActivityTest also passes an IM id under
     * the same key.
     */
    private static UserHomeActivity home(LoginUserInfo user) {
        return open(UserHomeActivity.class, new Intent().putExtra("username", user.getUserId()));
    }

    /**
     * Looks the row up again on every call rather than keeping a View, the same way the tests
     * fetch row 0 afresh after each server reply.
     */
    private static String text(RecyclerView feed, int position, int id) {
        return ((TextView) row(feed, position).findViewById(id)).getText().toString();
    }

    /**
     * Two like clicks in a row must give one like, an unlike must remove it, and the video area
     * must start the player with the video's URL.
     */
    @Test
    public void aUsersPostIsLikedOnceWhileTheLikeIsPendingThenUnlikedAndItsVideoPlays() {
        LoginUserInfo poster = newUser();
        // Both the video and its cover are built on the backend's own URL, so the later player
        // intent can be compared with an exact string.
        String url = STORE.url + "sys/common/static/";
        String id = publish(poster, Map.of("type", 3, "content", "clip", "video", url + "c.mp4", "videoImg", url + "c.jpg"));
        // A second user is created after the poster, so the feed is not opened by the user whose
        // posts it shows.
        newUser();
        UserHomeActivity home = home(poster);
        RecyclerView feed = UserHomeActivityTest.tab(home, 0);
        DynamicAdapter rows = (DynamicAdapter) feed.getAdapter();

        View row = row(feed, 0);
        // The second click lands before the first request has been answered.
        row.findViewById(R.id.iv_like).performClick();
        row.findViewById(R.id.tv_like_num).performClick();
        // Checked without waiting, so the count is "1" while the like is still pending and the
        // second click did not add another.
        assertEquals("1", rows.getItem(0).getLikeCnt());
        // Waits until the server holds exactly one like and the row's likeId is the id of the
        // first remark stored on the post; the unlike below depends on that id being set.
        until(() -> likes(id) == 1 && post(id).remarks.get(0).id.equals(rows.getItem(0).getLikeId()));
        assertEquals("1", text(feed, 0, R.id.tv_like_num));

        // A third click on the count now unlikes, and the server's like count returns to 0.
        row(feed, 0).findViewById(R.id.tv_like_num).performClick();
        until(() -> likes(id) == 0);
        assertEquals("0", text(feed, 0, R.id.tv_like_num));

        row(feed, 0).findViewById(R.id.dongtai_videos).performClick();
        // started() gives the intent the screen launched; only its target class and its
        // "typeHttpUrl" extra are checked.
        Intent player = started();
        assertEquals(ExploreVideoPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals(url + "c.mp4", player.getStringExtra("typeHttpUrl"));
    }

    @Test
    public void pullingUpAddsTheNextPageUntilNoneIsLeftAndPullingDownShowsNewPosts() {
        LoginUserInfo poster = newUser();
        for (int i = 0; i < 17; i++) {
            publish(poster, Map.of("type", 1, "content", "post " + i));
        }
        newUser();
        RecyclerView feed = UserHomeActivityTest.tab(home(poster), 0);
        DynamicAdapter rows = (DynamicAdapter) feed.getAdapter();
        // The first page holds 16 of the 17 posts.
        until(() -> rows.getData().size() == 16);

        SpringView spring = (SpringView) feed.getParent();
        pull(spring, true);
        // The 17th row is "post 0", the first one published, so the feed lists its newest post
        // first and its oldest last.
        until(() -> rows.getData().size() == 17);
        assertEquals("post 0", rows.getItem(16).getContent());
        // Waits for the spring view to move the list back to its rest position before pulling
        // again, so the next pull starts from rest.
        until(() -> feed.getTranslationY() == 0);
        pull(spring, true);
        // The second pull up finds no further page: the test waits for the toast shown when
        // nothing is left and for the list to settle again.
        until(() -> "没有更多了~".equals(ShadowToast.getTextOfLatestToast()) && feed.getTranslationY() == 0);

        publish(poster, Map.of("type", 1, "content", "newest"));
        // A pull down reloads from the start: "newest" becomes row 0, and the list drops back to
        // one page of 16 of the 18 posts instead of keeping the 17 loaded before.
        pull(spring, false);
        until(() -> "newest".equals(rows.getItem(0).getContent()));
        assertEquals(16, rows.getData().size());
    }

    @Test
    public void theFeedStillShowsItsUsersPostsAfterTheSystemRecreatesTheScreen() {
        LoginUserInfo poster = newUser();
        publish(poster, Map.of("type", 1, "content", "kept"));
        newUser();
        // Built through an ActivityController with an explicit component, because recreate() needs
        // the controller.
        ActivityController<UserHomeActivity> screen = Robolectric.buildActivity(UserHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("username", poster.getUserId())).setup();
        screen.recreate();
        // The condition already holds, so this call serves only for whatever work until does
        // before checking it.
        until(() -> true);
        // After recreation the tab is found by type among the activity's fragments rather than
        // through tab(), and its list is found by R.id.recycler_view.
        DynamicFragment tab = (DynamicFragment) screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DynamicFragment).findFirst().get();
        DynamicAdapter rows = (DynamicAdapter) ((RecyclerView) tab.getView().findViewById(R.id.recycler_view)).getAdapter();
        until(() -> rows.getData().size() == 1);
        assertEquals("kept", rows.getItem(0).getContent());
    }

    @Test
    public void theOwnHomesFeedShowsUnreadNoticesUntilTheirListIsOpenedAndDeletesAPostOnceConfirmed() {
        LoginUserInfo bob = newUser();
        LoginUserInfo me = newUser();
        String id = publish(me, Map.of("type", 1, "content", "mine"));
        // The comment request uses type 1, the same type as the post, with the post id under
        // "pyId".
        call(bob, "POST", "im/addcoment", "{\"type\":1,\"pyId\":\"" + id + "\"}");
        UserHomeActivity host = home(me);
        RecyclerView feed = UserHomeActivityTest.tab(host, 0);
        View banner = host.findViewById(R.id.ll_new_msg);
        until(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("1条新消息", ((TextView) host.findViewById(R.id.tv_new_msg)).getText().toString());

        banner.performClick();
        Intent notices = started();
        assertEquals(DynamicMsgActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals(0, notices.getIntExtra("type", -1));
        // The captured intent only records the launch, so the test builds the notices screen
        // itself; DynamicMsgActivityTest shows that opening it posts the DynamicFragmentEvent
        // after which the banner here hides.
        Robolectric.buildActivity(DynamicMsgActivity.class, notices).setup();
        until(() -> banner.getVisibility() == View.GONE);

        row(feed, 0).findViewById(R.id.tv_delete).performClick();
        confirm();
        // Checked without waiting: the row leaves the adapter as soon as the delete is confirmed,
        // while the server deletion and the success toast are awaited below.
        assertEquals(0, ((DynamicAdapter) feed.getAdapter()).getData().size());
        until(() -> post(id) == null && "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
