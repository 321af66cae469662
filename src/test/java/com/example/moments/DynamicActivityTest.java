/*
 * Robolectric tests that drive DynamicActivity end to end. Posts and comments are set up through
 * the app's own HTTP calls, and the screen is opened as a logged-in user. The tests then click
 * rows and popups and poll with idleUntil until both the screen's list and the server store show
 * the expected result. Paging, refresh and failed-page retry are shared with MomentsTestSupport.
 */
package com.example.moments;

import static com.example.moments.MomentsTestSupport.comment;
import static com.example.moments.MomentsTestSupport.likes;
import static com.example.moments.MomentsTestSupport.newUser;
import static com.example.moments.MomentsTestSupport.open;
import static com.example.moments.MomentsTestSupport.popup;
import static com.example.moments.MomentsTestSupport.post;
import static com.example.moments.MomentsTestSupport.publish;
import static com.example.moments.MomentsTestSupport.row;
import static com.example.moments.MomentsTestSupport.shown;
import static com.z048.android.basekit.TestBackend.idleUntil;
import static com.z048.android.im.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moments.bean.ExploreDongtaiBean;
import com.example.moments.bean.LoginUserInfo;
import com.example.moments.widget.NineGridView;
import com.tencent.qcloud.tuikit.Im;
import com.z048.android.basekit.TestBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import backend.Store;

/** The moments feed of the moments module, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class DynamicActivityTest {

    @Test
    public void aLikeThenAnUnlikeLeaveTheCountAsItWas() {
        // The poster and the viewer are different users, so the like comes from someone other than
        // the author.
        LoginUserInfo poster = newUser();
        String id = publish(poster, Map.of("type", 1, "content", "like me"));
        LoginUserInfo me = newUser();
        Im.befriend(poster.getUserId(), me.getUserId());
        DynamicActivity screen = open(DynamicActivity.class, me);
        // Index 0 is the first post, since row() skips the header.
        View row = row(screen.findViewById(R.id.recyclerView), 0);

        // The plugs button opens a popup with the like and comment actions; popup() returns the
        // latest PopupWindow.
        row.findViewById(R.id.dongtai_tv_plugs).performClick();
        popup().findViewById(R.id.tv_like).performClick();
        ExploreDongtaiBean shown = shown(screen).get(0);
        // The wait covers both the local like entry and its id, which arrives only after the
        // server answers; the unlike below is clicked only then.
        idleUntil(() -> shown.getFabulous().size() == 1 && shown.getFabulous().get(0).getId() != null);
        assertEquals(1, likes(id));

        row.findViewById(R.id.dongtai_tv_plugs).performClick();
        TextView unlike = popup().findViewById(R.id.tv_like);
        // With one's own like on the post, the same popup button reads 取消 and acts as the unlike.
        assertEquals("取消", unlike.getText().toString());
        unlike.performClick();
        idleUntil(() -> likes(id) == 0);
        assertTrue(shown.getFabulous().isEmpty());
        // The row is fetched again because the list may have rebound it; with no likes left, the
        // like list is hidden.
        assertEquals(View.GONE, row(screen.findViewById(R.id.recyclerView), 0).findViewById(R.id.dongtai_rv_like).getVisibility());
    }

    @Test
    public void aCommentIsRepliedToAndOnesOwnCommentAndReplyDeletedOnTheServer() {
        LoginUserInfo poster = newUser();
        String id = publish(poster, Map.of("type", 1, "content", "talk to me"));
        // comment() wraps this JSON fragment with type 0 and the post id.
        comment(poster, id, "\"coment\":\"first\"");
        LoginUserInfo me = newUser();
        Im.befriend(poster.getUserId(), me.getUserId());
        DynamicActivity screen = open(DynamicActivity.class, me);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Waits until the poster's comment shows as the only child of the row's comment list.
        idleUntil(() -> ((ViewGroup) row(list, 0).findViewById(R.id.dongtai_rv_comment)).getChildCount() == 1);
        EditText input = screen.findViewById(R.id.et_comment);

        ((ViewGroup) row(list, 0).findViewById(R.id.dongtai_rv_comment)).getChildAt(0).performClick();
        // Tapping another user's comment starts a reply, and the input's hint names that comment's
        // author.
        assertEquals("回复:" + poster.getName(), input.getHint().toString());
        input.setText("a reply");
        screen.findViewById(R.id.tv_send_comment).performClick();
        // Read before the reply is sent, so parent is the server's first remark, the poster's
        // comment.
        Store.Remark parent = post(id).remarks.get(0);
        idleUntil(() -> post(id).remarks.size() == 2);
        Store.Remark reply = post(id).remarks.get(1);
        // The reply is linked to its comment through comId and names the user it answers in
        // replyNickname.
        assertEquals(parent.id, reply.comId);
        assertEquals(poster.getName(), reply.replyNickname);

        // A plain comment this time: the popup's comment action shows the input bar, and a touch
        // on the list hides it again before the text is sent.
        row(list, 0).findViewById(R.id.dongtai_tv_plugs).performClick();
        popup().findViewById(R.id.tv_comment).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_comment).getVisibility());
        // A down event at (10, 10) on the list; the assertion after it shows that the bar closes.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_comment).getVisibility());
        input.setText("mine");
        screen.findViewById(R.id.tv_send_comment).performClick();
        ExploreDongtaiBean shown = shown(screen).get(0);
        // Index 2 follows the poster's comment and the reply; the wait ends once the server has
        // given this comment its id.
        idleUntil(() -> shown.getEvea().get(2).getId() != null);
        ViewGroup comments = row(list, 0).findViewById(R.id.dongtai_rv_comment);
        // Comment rows are TextViews that read as name, colon and text.
        TextView mine = (TextView) comments.getChildAt(2);
        assertEquals(me.getName() + ": mine", mine.getText().toString());
        // A long press on one's own comment opens a menu whose delete action removes the comment
        // both on the server and in the shown list.
        mine.performLongClick();
        popup().findViewById(R.id.menu_delete).performClick();
        // Back to two remarks, with the poster's comment and the reply still there.
        idleUntil(() -> post(id).remarks.size() == 2);
        assertTrue(post(id).remarks.stream().noneMatch(r -> "mine".equals(r.coment)));
        assertEquals(2, shown.getEvea().size());

        // reopened, one's own reply loads under its comment and is deleted by its own id
        RecyclerView again = open(DynamicActivity.class, me).findViewById(R.id.recyclerView);
        // The fresh screen loads from the server, so the reply comes back as the second child.
        idleUntil(() -> ((ViewGroup) row(again, 0).findViewById(R.id.dongtai_rv_comment)).getChildCount() == 2);
        ((ViewGroup) row(again, 0).findViewById(R.id.dongtai_rv_comment)).getChildAt(1).performLongClick();
        popup().findViewById(R.id.menu_delete).performClick();
        idleUntil(() -> post(id).remarks.size() == 1);
        // Only the poster's comment is left, matched by the id it had from the start.
        assertEquals(parent.id, post(id).remarks.get(0).id);
    }

    @Test
    public void theFeedPagesOnAtItsBottomAndAPullReloadsIt() {
        // The shared scenario takes the screen class, so the same steps run against this feed.
        MomentsTestSupport.pagesOnAndRefreshes(DynamicActivity.class);
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() {
        MomentsTestSupport.aFailedPageIsAskedForAgain(DynamicActivity.class);
    }

    @Test
    public void aPostsPicturesOpenFullScreenAndItsVideoInThePlayer() {
        LoginUserInfo me = newUser();
        // Media URLs are built on the test store's url, under its static path.
        String url = MomentsTestSupport.STORE.url + "sys/common/static/";
        // The video is published first, so the newer picture post is row 0 and the video post is
        // row 1.
        publish(me, Map.of("type", 3, "video", url + "v.mp4", "videoImg", url + "v.jpg"));
        publish(me, Map.of("type", 2, "image", url + "a.png," + url + "b.png"));
        DynamicActivity screen = open(DynamicActivity.class, me);
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        NineGridView grid = row(list, 0).findViewById(R.id.dongtai_layout_nine);
        // Two comma-separated image URLs give two grid cells.
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(1).performClick();
        // The assertion relies on iwHelper's handleBackPressed reporting true once the tap has
        // opened the full-screen viewer.
        assertTrue(screen.iwHelper.handleBackPressed());

        row(list, 1).findViewById(R.id.dongtai_videos).performClick();
        // The video's URL and cover reach the player through the extras typeHttpUrl and typeImg of
        // the intent from started().
        Intent player = started();
        assertEquals(ExploreVideoPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals(url + "v.mp4", player.getStringExtra("typeHttpUrl"));
        assertEquals(url + "v.jpg", player.getStringExtra("typeImg"));
    }
}
