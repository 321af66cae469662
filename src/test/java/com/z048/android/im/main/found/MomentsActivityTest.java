/*
 * Drives the moments screen while the tests create and read posts and comments directly in the
 * backend store. Users, posts, comments and friendships are set up through the support helpers
 * before the screen opens, so its first load already holds them. idleUntil then waits for the
 * screen's asynchronous calls to reach the server. The paging and retry checks are shared through
 * MomentsTestSupport and are handed this activity's class.
 */
package com.z048.android.im.main.found;

import static com.example.moments.MomentsTestSupport.comment;
import static com.example.moments.MomentsTestSupport.find;
import static com.example.moments.MomentsTestSupport.newUser;
import static com.example.moments.MomentsTestSupport.open;
import static com.example.moments.MomentsTestSupport.post;
import static com.example.moments.MomentsTestSupport.publish;
import static com.example.moments.MomentsTestSupport.row;
import static com.example.moments.MomentsTestSupport.shown;
import static com.z048.android.basekit.TestBackend.idleUntil;
import static com.z048.android.im.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moments.MomentsTestSupport;
import com.example.moments.bean.LoginUserInfo;
import com.tencent.qcloud.tuikit.Im;
import com.z048.android.basekit.TestBaseApplication;
import com.z048.android.im.R;
import com.z048.android.im.main.profile.CollectVideoDetailActivity;
import com.z048.android.im.main.ui.activity.UserHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The app's moments screen against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class MomentsActivityTest {

    @Test
    public void startOpensTheViewersFeedWhereOwnPostsAreDeletedOnlyOnceConfirmed() {
        LoginUserInfo me = newUser();
        String id = publish(me, Map.of("type", 1, "content", "delete me"));
        // MomentsActivity.start launches from the host, and started() takes the launched intent,
        // so the screen is built with the extras that start put into it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MomentsActivity.start(host, me.getUserId(), null, me.getToken(), me.getName());
        MomentsActivity screen = Robolectric.buildActivity(MomentsActivity.class, started()).setup().get();
        assertEquals(me.getName(), ((TextView) screen.findViewById(R.id.name_tv)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        // Row 0 is the post published above, because the new user has no other.
        row(list, 0).findViewById(com.example.moments.R.id.dongtai_tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(find(confirm.getWindow().getDecorView(), "删除该朋友圈？"));
        // Tapping delete only asks for confirmation: the post is still on the server until the
        // confirm button is pressed.
        assertNotNull(post(id));
        find(confirm.getWindow().getDecorView(), "删除").performClick();
        // Deletion is asynchronous, so the test waits for the server copy to disappear before
        // checking the list.
        idleUntil(() -> post(id) == null);
        assertTrue(shown(screen).stream().noneMatch(post -> id.equals(post.getId())));
    }

    @Test
    public void theFeedPagesOnAtItsBottomAndAPullReloadsIt() {
        MomentsTestSupport.pagesOnAndRefreshes(MomentsActivity.class);
    }

    @Test
    public void aPageThatFailsToLoadIsAskedForAgain() {
        MomentsTestSupport.aFailedPageIsAskedForAgain(MomentsActivity.class);
    }

    @Test
    public void onlyFriendsPostsShowRepliesLoadUnderTheirCommentOwnOnesAreDeletedAndTheVideoAndThePosterOpen() {
        // This post belongs to a user who is never befriended; the count of one below shows that
        // the feed leaves it out.
        publish(newUser(), Map.of("type", 1, "content", "a stranger's"));
        LoginUserInfo poster = newUser();
        String url = MomentsTestSupport.STORE.url + "sys/common/static/";
        String id = publish(poster, Map.of("type", 3, "content", "watch", "video", url + "w.mp4", "videoImg", url + "w.jpg"));
        comment(poster, id, "\"coment\":\"first\"");
        LoginUserInfo me = newUser();
        // The poster's comment is the first remark, and its id becomes comId in the reply so the
        // reply hangs under it.
        String parent = post(id).remarks.get(0).id;
        comment(me, id, "\"coment\":\"thanks\",\"replyId\":\"" + poster.getUserId() + "\",\"replyNickname\":\""
                + poster.getName() + "\",\"comId\":\"" + parent + "\"");
        comment(me, id, "\"coment\":\"second\"");
        // The friendship is made before the screen opens, so the first load already includes the
        // poster's post.
        Im.befriend(poster.getUserId(), me.getUserId());
        MomentsActivity screen = open(MomentsActivity.class, me);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        idleUntil(() -> !shown(screen).isEmpty());
        assertEquals(1, shown(screen).size());

        // Replies load after the row is shown. Three lines mean the comment, the reply placed
        // under it, and the later comment, in that order.
        idleUntil(() -> ((ViewGroup) row(list, 0).findViewById(com.example.moments.R.id.dongtai_rv_comment)).getChildCount() == 3);
        ViewGroup comments = row(list, 0).findViewById(com.example.moments.R.id.dongtai_rv_comment);
        assertEquals(poster.getName() + ": first", ((TextView) comments.getChildAt(0)).getText().toString());
        assertEquals(me.getName() + " 回复 " + poster.getName() + ": thanks", ((TextView) comments.getChildAt(1)).getText().toString());
        assertEquals(me.getName() + ": second", ((TextView) comments.getChildAt(2)).getText().toString());

        // one's own reply is deleted on the server by its own id, its comment staying
        comments.getChildAt(1).performLongClick();
        MomentsTestSupport.popup().findViewById(com.example.moments.R.id.menu_delete).performClick();
        // Three remarks drop to two and the parent comment keeps first place, so only the reply
        // was removed.
        idleUntil(() -> post(id).remarks.size() == 2);
        assertEquals(parent, post(id).remarks.get(0).id);

        // The portrait opens the poster's home page, passing the poster's user id as the username
        // extra.
        row(list, 0).findViewById(com.example.moments.R.id.dongtai_portrait).performClick();
        Intent home = started();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(poster.getUserId(), home.getStringExtra("username"));

        row(list, 0).findViewById(com.example.moments.R.id.dongtai_videos).performClick();
        Intent player = started();
        assertEquals(CollectVideoDetailActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(url + "w.mp4", player.getStringExtra("typeHttpUrl"));
        // Each started() call takes the next launched intent; null here shows that the video tap
        // opened nothing else.
        assertNull(started());
    }
}
