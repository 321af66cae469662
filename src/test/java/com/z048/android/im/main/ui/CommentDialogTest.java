/*
 * Tests the comment sheet and the replies sheet of a short video, reached from the video page's
 * comment button. Comments are seeded through the backend API with the helper say, which returns
 * the newest comment as index 0 of the store's list. The page's comment count, the sheets' titles
 * and the store are then checked after sends, likes and deletes. The user created last is the one
 * the screens act as, as the like checks on me's user id show. Each test ends by closing any
 * progress dialog left open, so one test's dialog does not block the next.
 */
package com.z048.android.im.main.ui;

import static com.example.moments.MomentsTestSupport.STORE;
import static com.example.moments.MomentsTestSupport.newUser;
import static com.z048.android.im.AppTestSupport.started;
import static com.z048.android.im.main.ui.VideoTestSupport.call;
import static com.z048.android.im.main.ui.VideoTestSupport.confirm;
import static com.z048.android.im.main.ui.VideoTestSupport.dialog;
import static com.z048.android.im.main.ui.VideoTestSupport.pull;
import static com.z048.android.im.main.ui.VideoTestSupport.row;
import static com.z048.android.im.main.ui.VideoTestSupport.until;
import static com.z048.android.im.main.ui.VideoTestSupport.video;
import static com.z048.android.im.main.ui.VideoTestSupport.watch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moments.bean.LoginUserInfo;
import com.z048.android.basekit.TestBaseApplication;
import com.z048.android.im.R;
import com.z048.android.im.main.ui.activity.UserHomeActivity;
import com.z048.android.im.main.ui.activity.VideoShortActivity;
import com.z048.android.im.main.ui.activity.bean.CommentBeen;
import com.z048.android.im.main.ui.adapter.CommentMoreAdapter;
import com.z048.android.im.main.ui.dialog.CommentDialog;
import com.z048.android.im.main.ui.dialog.CommentMoreDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** A video's comment sheet and the replies sheet under one comment, opened from the video page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class CommentDialogTest {

    /**
     * A progress dialog left open by one test would otherwise still be up when the next one
     * starts.
     */
    @After
    public void closeProgress() {
        VideoTestSupport.closeProgress();
    }

    /**
     * Posts as the given user, then returns index 0 of the store's comments, which these tests
     * treat as the one just added. Here type 1 is paired with the video id as refId (a top
     * comment) and type 2 with a top comment's id (a reply). The content is pasted into the JSON
     * unescaped, so it must not contain quotes or backslashes.
     */
    private static Store.VideoComment say(LoginUserInfo user, Store.Video video, String refId, int type, String content) {
        call(user, "POST", "video/comments/add", "{\"refId\":\"" + refId + "\",\"videoId\":\"" + video.id + "\",\"type\":\"" + type
                + "\",\"content\":\"" + content + "\"}");
        synchronized (STORE) {
            // The read is made under the store's lock, the same monitor the other store writers
            // use.
            return STORE.videoComments.get(0);
        }
    }

    private static VideoShortActivity page(Store.Video video) {
        // The row-0 lookup below is made only for its effect; its result is dropped.
        VideoShortActivity screen = watch(video);
        row(screen.findViewById(R.id.recycler_view), 0);
        return screen;
    }

    private static String pageText(VideoShortActivity screen, int id) {
        // Always reads row 0 of the page, the row of the video opened by watch.
        return ((TextView) row(screen.findViewById(R.id.recycler_view), 0).findViewById(id)).getText().toString();
    }

    private static boolean keyboard() {
        InputMethodManager imm = (InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks the shadow input method manager whether the soft keyboard is currently shown.
        return shadowOf(imm).isSoftInputVisible();
    }

    /**
     * Types into the sheet's shared input and presses send, so it works for both sheet types,
     * which share these view ids.
     */
    private static void send(Dialog sheet, String text) {
        ((EditText) sheet.findViewById(R.id.et_comment)).setText(text);
        sheet.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void aCommentAndAReplyToTheSecondReplyAreSentAndOwnOnesDeletedWithTheCountFollowing() {
        LoginUserInfo author = newUser();
        Store.Video video = video(author, "talked");
        Store.VideoComment top = say(author, video, video.id, 1, "hello");
        say(author, video, top.id, 2, "one");
        LoginUserInfo bob = newUser();
        say(bob, video, top.id, 2, "two");
        LoginUserInfo me = newUser();
        VideoShortActivity screen = page(video);
        // Three counts the top comment and both replies together, so the page's number covers
        // replies as well.
        assertEquals("3", pageText(screen, R.id.tv_comment_num));

        row(screen.findViewById(R.id.recycler_view), 0).findViewById(R.id.iv_comment).performClick();
        CommentDialog sheet = dialog(CommentDialog.class);
        RecyclerView list = sheet.findViewById(R.id.recycler_view);
        View first = row(list, 0);
        // The sheet's first row previews the newest reply, which is bob's "two", in its first
        // value line.
        assertEquals(bob.getName() + ": two", ((TextView) first.findViewById(R.id.tv_value1)).getText().toString());
        // The second value line holds the author's reply "one". Clicking it opens the keyboard and
        // aims the input at that reply's writer.
        first.findViewById(R.id.tv_value2).performClick();
        assertTrue(keyboard());
        assertEquals("回复" + author.getName(), ((EditText) sheet.findViewById(R.id.et_comment)).getHint().toString());
        send(sheet, "hi");
        // A reply to a reply is stored with a "回复<name>: " prefix in its content, as the check
        // below shows.
        until(() -> STORE.videoComments.get(0).content.equals("回复" + author.getName() + ": hi"));
        // It is still attached to the top comment rather than to the reply it answers.
        assertEquals(top.id, STORE.videoComments.get(0).refId);
        assertFalse(keyboard());
        // After sending, the keyboard closes and the hint returns to the plain comment prompt.
        until(() -> "评论".equals(((EditText) sheet.findViewById(R.id.et_comment)).getHint().toString()));
        assertEquals("4", pageText(screen, R.id.tv_comment_num));

        // With the default hint, the text goes out as a new top comment on the video.
        send(sheet, "nice");
        until(() -> "5".equals(pageText(screen, R.id.tv_comment_num)));
        Store.VideoComment mine = STORE.videoComments.get(0);
        assertEquals(video.id, mine.refId);
        until(() -> list.getAdapter().getItemCount() == 2);
        // The title counts top comments only (2), while the page shows all five comments.
        assertEquals("2条评论", ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
        View own = row(list, 0);
        // The delete control shows on the user's own comment; it needs the confirm dialog before
        // anything is removed.
        assertEquals(View.VISIBLE, own.findViewById(R.id.tv_delete).getVisibility());
        own.findViewById(R.id.tv_delete).performClick();
        confirm();
        until(() -> !STORE.videoComments.contains(mine));
        // Deleting one comment drops the page count from 5 to 4.
        until(() -> "4".equals(pageText(screen, R.id.tv_comment_num)));
    }

    @Test
    public void commentLikesToggleOnTheServerAndAnEmptyPageEndsPaging() {
        LoginUserInfo author = newUser();
        Store.Video video = video(author, "liked");
        Store.VideoComment top = say(author, video, video.id, 1, "like me");
        LoginUserInfo me = newUser();
        VideoShortActivity screen = page(video);
        row(screen.findViewById(R.id.recycler_view), 0).findViewById(R.id.iv_comment).performClick();
        CommentDialog sheet = dialog(CommentDialog.class);
        RecyclerView list = sheet.findViewById(R.id.recycler_view);

        // Both the count label and the heart act as the like toggle: the first click likes, the
        // second unlikes.
        row(list, 0).findViewById(R.id.tv_like_num).performClick();
        until(() -> top.likes.contains(me.getUserId()));
        assertEquals("1", ((TextView) row(list, 0).findViewById(R.id.tv_like_num)).getText().toString());
        row(list, 0).findViewById(R.id.iv_like).performClick();
        until(() -> top.likes.isEmpty());

        // Pulling up loads the next page. The server has no more comments, so the sheet toasts "no
        // more" and keeps its single row.
        pull(sheet.findViewById(R.id.m_spring), true);
        until(() -> "没有更多了~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void theRepliesSheetOpensItsWritersProfileRestoresAFailedUnlikeAndSendsReplies() {
        LoginUserInfo author = newUser();
        Store.Video video = video(newUser(), "threads");
        Store.VideoComment top = say(author, video, video.id, 1, "root");
        LoginUserInfo bob = newUser();
        Store.VideoComment reply = say(bob, video, top.id, 2, "leaf");
        LoginUserInfo me = newUser();
        // The reply is liked on the server before the sheet opens, so it arrives marked as liked.
        call(me, "POST", "video/like/add", "{\"refId\":\"" + reply.id + "\",\"videoId\":\"" + video.id + "\",\"type\":\"2\"}");
        VideoShortActivity screen = page(video);
        row(screen.findViewById(R.id.recycler_view), 0).findViewById(R.id.iv_comment).performClick();
        row(dialog(CommentDialog.class).findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_more).performClick();
        CommentMoreDialog sheet = dialog(CommentMoreDialog.class);
        TextView title = sheet.findViewById(R.id.tv_title);
        // In the replies sheet the title counts the replies, one here.
        until(() -> "1条评论".equals(title.getText().toString()));

        // The header avatar belongs to the top comment, so the profile opened is the author's and
        // not bob's.
        sheet.findViewById(R.id.iv_avatar).performClick();
        Intent profile = started();
        assertEquals(UserHomeActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(author.getUserId(), profile.getStringExtra("username"));

        RecyclerView list = sheet.findViewById(R.id.recycler_view);
        CommentBeen shown = ((CommentMoreAdapter) list.getAdapter()).getItem(0);
        assertEquals("true", shown.getIsLike());
        // The like is removed behind the sheet's back, so the unlike the click sends is expected
        // to fail on the server.
        call(me, "DELETE", "video/like/deleteByUserName", "refId=" + reply.id + "&type=2");
        row(list, 0).findViewById(R.id.iv_like).performClick();
        // The flag flips at once on click, and is then put back to "true" when the request fails.
        assertEquals("false", shown.getIsLike());
        until(() -> "true".equals(shown.getIsLike()));

        row(list, 0).findViewById(R.id.tv_reply).performClick();
        send(sheet, "hey");
        // Replying to bob's reply again prefixes his name and attaches the reply to the top
        // comment.
        until(() -> STORE.videoComments.get(0).content.equals("回复" + bob.getName() + ": hey"));
        assertEquals(top.id, STORE.videoComments.get(0).refId);
        until(() -> "2条评论".equals(title.getText().toString()));
    }

    @Test
    public void theRepliesSheetOfOnesOwnCommentDeletesItAndCloses() {
        Store.Video video = video(newUser(), "mine");
        LoginUserInfo bob = newUser();
        LoginUserInfo me = newUser();
        Store.VideoComment top = say(me, video, video.id, 1, "root");
        say(bob, video, top.id, 2, "leaf");
        VideoShortActivity screen = page(video);
        row(screen.findViewById(R.id.recycler_view), 0).findViewById(R.id.iv_comment).performClick();
        row(dialog(CommentDialog.class).findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_more).performClick();
        CommentMoreDialog sheet = dialog(CommentMoreDialog.class);
        // The delete control appears only once the sheet has loaded the top comment and found it
        // to be the user's own.
        until(() -> sheet.findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE);
        sheet.findViewById(R.id.tv_delete).performClick();
        // Deleting the top comment closes its replies sheet, and the comment is gone from the
        // store.
        until(() -> !sheet.isShowing());
        assertFalse(STORE.videoComments.contains(top));
    }
}
