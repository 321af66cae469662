/*
 * Tests a post's detail screen, opened either from a row of a user's feed or from a bare post id.
 * Posts, comments and likes are created through the backend helpers and read back from the store
 * with post. The checks cover the screen's own views and, when it was opened from the feed, the
 * feed row's like and comment fields. The 2000dp-tall screen qualifier gives the feed and comment
 * lists a tall window, and each test closes any progress dialog it left open.
 */
package com.z048.android.im.main.ui;

import static com.example.moments.MomentsTestSupport.STORE;
import static com.example.moments.MomentsTestSupport.comment;
import static com.example.moments.MomentsTestSupport.find;
import static com.example.moments.MomentsTestSupport.newUser;
import static com.example.moments.MomentsTestSupport.post;
import static com.example.moments.MomentsTestSupport.publish;
import static com.z048.android.im.AppTestSupport.started;
import static com.z048.android.im.main.ui.VideoTestSupport.call;
import static com.z048.android.im.main.ui.VideoTestSupport.confirm;
import static com.z048.android.im.main.ui.VideoTestSupport.dialogWith;
import static com.z048.android.im.main.ui.VideoTestSupport.open;
import static com.z048.android.im.main.ui.VideoTestSupport.row;
import static com.z048.android.im.main.ui.VideoTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moments.bean.LoginUserInfo;
import com.z048.android.basekit.TestBaseApplication;
import com.z048.android.im.AppTestSupport;
import com.z048.android.im.R;
import com.z048.android.im.main.ui.activity.DynamicDetailActivity;
import com.z048.android.im.main.ui.activity.UserHomeActivity;
import com.z048.android.im.main.ui.adapter.DynamicAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

import backend.Store;

/** A post's detail screen, opened from a user's feed or by the id of a notice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class, qualifiers = "w400dp-h2000dp")
public class DynamicDetailActivityTest {

    /**
     * A progress dialog left open by one test would otherwise still be up when the next one
     * starts.
     */
    @After
    public void closeProgress() {
        VideoTestSupport.closeProgress();
    }

    /**
     * Opens the detail from a post id alone, the way a notice would, with type "1".
     */
    private static DynamicDetailActivity byId(String id) {
        return open(DynamicDetailActivity.class, new Intent().putExtra("contentId", id).putExtra("type", "1"));
    }

    @Test
    public void theFeedRowOpenedTakesTheLikeAndTheCommentCountOfItsDetail() {
        LoginUserInfo poster = newUser();
        String older = publish(poster, Map.of("type", 1, "content", "older"));
        publish(poster, Map.of("type", 1, "content", "newer"));
        LoginUserInfo me = newUser();
        UserHomeActivity home = open(UserHomeActivity.class, new Intent().putExtra("username", poster.getUserId()));
        RecyclerView feed = UserHomeActivityTest.tab(home, 0);
        DynamicAdapter rows = (DynamicAdapter) feed.getAdapter();

        // The feed lists newest first, so row 1 is the "older" post, as the content check below
        // confirms.
        row(feed, 1).performClick();
        Intent detail = started();
        assertEquals(1, detail.getIntExtra("position", -1));
        // started only captures the intent, so the detail screen is built from it here, keeping
        // the position extra of 1.
        DynamicDetailActivity screen = Robolectric.buildActivity(DynamicDetailActivity.class, detail).setup().get();
        assertEquals("older", ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());

        screen.findViewById(R.id.iv_like).performClick();
        // A like is stored as a remark on the post, which is why remarks.get(0) is the like and
        // the comment lands at index 1.
        until(() -> post(older).remarks.size() == 1);
        String likeId = post(older).remarks.get(0).id;
        // The like's server id and a count of 1 are written back to feed row 1, while row 0 keeps
        // an empty like id.
        until(() -> likeId.equals(rows.getItem(1).getLikeId()));
        assertEquals("1", rows.getItem(1).getLikeCnt());
        assertEquals("", rows.getItem(0).getLikeId());
        assertEquals(R.mipmap.ic_heart_red2, shadowOf(((ImageView) screen.findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId());

        screen.findViewById(R.id.iv_comment).performClick();
        ((EditText) screen.findViewById(R.id.et_comment)).setText("first!");
        screen.findViewById(R.id.btn_send).performClick();
        // The comment count also flows back to the same feed row, and only to that row.
        until(() -> "1".equals(rows.getItem(1).getCommentsCnt()));
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_comment_num)).getText().toString());
        assertEquals("0", rows.getItem(0).getCommentsCnt());
        assertEquals("first!", post(older).remarks.get(1).coment);
        assertEquals(me.getUserId(), post(older).remarks.get(1).userId);
    }

    @Test
    public void openedByIdOwnRepliesAreDeletedByTheirOwnIdAndOthersCopied() {
        LoginUserInfo poster = newUser();
        String id = publish(poster, Map.of("type", 1, "content", "ask me"));
        comment(poster, id, "\"coment\":\"root\"");
        String root = post(id).remarks.get(0).id;
        LoginUserInfo me = newUser();
        comment(me, id, "\"coment\":\"leaf\",\"replyId\":\"" + poster.getUserId() + "\",\"replyNickname\":\"" + poster.getName()
                + "\",\"comId\":\"" + root + "\"");
        DynamicDetailActivity screen = byId(id);
        RecyclerView comments = screen.findViewById(R.id.recycler_comment);
        until(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_comment_num)).getText().toString());

        // A plain click on one's own reply opens the action sheet with delete.
        row(comments, 1).performClick();
        find(dialogWith(R.id.lLayout_content).getWindow().getDecorView(), "删除").performClick();
        until(() -> post(id).remarks.size() == 1);
        // Only the reply is deleted, by its own id; the root it hangs under stays.
        assertEquals(root, post(id).remarks.get(0).id);
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_comment_num)).getText().toString());

        View rootRow = row(comments, 0); // held down, then let go: the long press alone acts
        rootRow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The main looper is run on a second past the press, long enough for it to count as a long
        // press before the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rootRow.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        View sheet = dialogWith(R.id.lLayout_content).getWindow().getDecorView();
        // The root belongs to the poster, so the sheet offers copy but no delete.
        assertTrue(find(sheet, "删除") == null);
        find(sheet, "复制").performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("root", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The send button's tag stays null, so the release did not also act as a click.
        assertNull(screen.findViewById(R.id.btn_send).getTag());
    }

    @Test
    public void aGonePostEndsItsProgressAndTheAuthorDeletesAnotherUsersCommentAndThePostOnceConfirmed() {
        LoginUserInfo other = newUser();
        LoginUserInfo me = newUser();
        byId("404");
        // An unknown id must still end with no dialog showing, meaning the progress dialog is
        // closed when the load fails.
        until(() -> AppTestSupport.dialog() == null);

        String id = publish(me, Map.of("type", 1, "content", "mine"));
        comment(other, id, "\"coment\":\"rude\"");
        DynamicDetailActivity screen = byId(id);
        until(() -> ((TextView) screen.findViewById(R.id.tv_content)).getText().toString().equals("mine"));
        RecyclerView comments = screen.findViewById(R.id.recycler_comment);
        // As the post's author, the user may delete another user's comment from the long-press
        // sheet.
        row(comments, 0).performLongClick();
        find(dialogWith(R.id.lLayout_content).getWindow().getDecorView(), "删除").performClick();
        until(() -> post(id).remarks.isEmpty());
        View delete = screen.findViewById(R.id.tv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Clicking delete alone only asks; the post remains until the dialog is confirmed.
        assertNotNull(post(id));
        confirm();
        until(() -> post(id) == null);
        // Once the post is deleted, the screen finishes itself.
        until(screen::isFinishing);
    }

    @Test
    public void aLikedVideoPostIsUnlikedRepliedToAndOpensItsVideoAndItsWriter() {
        LoginUserInfo poster = newUser();
        String url = STORE.url + "sys/common/static/";
        // Type 3 is a video post; its clip and cover URLs point at the store's static path.
        String id = publish(poster, Map.of("type", 3, "content", "clip", "video", url + "c.mp4", "videoImg", url + "c.jpg"));
        comment(poster, id, "\"coment\":\"see this\"");
        LoginUserInfo me = newUser();
        // The like is added on the server before opening, so the heart already shows red when the
        // screen loads.
        call(me, "POST", "im/addcoment", "{\"type\":1,\"pyId\":\"" + id + "\"}");
        DynamicDetailActivity screen = byId(id);
        RecyclerView comments = screen.findViewById(R.id.recycler_comment);
        View root = row(comments, 0);
        assertEquals(R.mipmap.ic_heart_red2, shadowOf(((ImageView) screen.findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId());

        screen.findViewById(R.id.iv_like).performClick();
        // Clicking the red heart unlikes: every type 1 remark is gone from the post and the count
        // reads 0.
        until(() -> post(id).remarks.stream().noneMatch(r -> r.type == 1));
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_like_num)).getText().toString());

        root.performClick();
        // Clicking a comment row aims the input at that comment's writer, shown in the hint.
        assertEquals("回复:" + poster.getName(), ((EditText) screen.findViewById(R.id.et_comment)).getHint().toString());
        ((EditText) screen.findViewById(R.id.et_comment)).setText("nice");
        screen.findViewById(R.id.btn_send).performClick();
        until(() -> post(id).remarks.size() == 2);
        Store.Remark reply = post(id).remarks.get(1);
        // The sent reply is stored with comId set to the root comment and replyId set to its
        // writer.
        assertEquals(post(id).remarks.get(0).id, reply.comId);
        assertEquals(poster.getUserId(), reply.replyId);

        screen.findViewById(R.id.dongtai_videos).performClick();
        // The video view starts a player with the clip's URL in typeHttpUrl, and the avatar opens
        // the poster's profile by user id.
        assertEquals(url + "c.mp4", started().getStringExtra("typeHttpUrl"));
        screen.findViewById(R.id.iv_avatar).performClick();
        assertEquals(poster.getUserId(), started().getStringExtra("username"));
    }
}
