/*
 * Robolectric tests of the short-video pager, mostly inside VideoShortActivity and twice as a bare
 * VideoShortFragment, with the effects of each tap checked in STORE and in the IM message history.
 * watch(video) opens the pager on one stored video, and page() returns row 0 of its list, so each
 * test works on the first page. Tests change the stored video's fields before the screen loads it.
 * One test swaps a backend route and puts the old handler back in a finally block, so later tests
 * see the usual reply. Every server effect is awaited with until.
 */
package com.z048.android.im.main.ui;

import static com.z048.android.im.AppTestSupport.show;
import static com.z048.android.im.AppTestSupport.started;
import static com.example.moments.MomentsTestSupport.STORE;
import static com.z048.android.im.main.ui.VideoTestSupport.confirm;
import static com.z048.android.im.main.ui.VideoTestSupport.dialogWith;
import static com.example.moments.MomentsTestSupport.newUser;
import static com.z048.android.im.main.ui.VideoTestSupport.open;
import static com.z048.android.im.main.ui.VideoTestSupport.pull;
import static com.z048.android.im.main.ui.VideoTestSupport.row;
import static com.z048.android.im.main.ui.VideoTestSupport.until;
import static com.z048.android.im.main.ui.VideoTestSupport.video;
import static com.z048.android.im.main.ui.VideoTestSupport.watch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.moments.bean.LoginUserInfo;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.Im;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomShortVideoMessage;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIForwardSelectActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.AddMoreActivity;
import com.z048.android.basekit.TestBackend;
import com.z048.android.basekit.TestBaseApplication;
import com.z048.android.im.R;
import com.z048.android.im.main.ui.activity.ReportActivity;
import com.z048.android.im.main.ui.activity.VideoShortActivity;
import com.z048.android.im.main.ui.activity.bean.VideoBeen;
import com.z048.android.im.main.ui.fragment.VideoShortFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import backend.BackendServer;
import backend.Reply;
import backend.Store;

/** The short-video pager in its own screen, against the backend and IM replacements. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class VideoShortFragmentTest {

    @After
    public void closeProgress() {
        VideoTestSupport.closeProgress();
    }

    /**
     * Tests call this again after each reply instead of keeping the first View, so they always
     * read the row currently at position 0.
     */
    private static View page(VideoShortActivity screen) {
        return row(screen.findViewById(R.id.recycler_view), 0);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void aVideoPlaysWithAWatchLoggedAndIsLikedFromItsCountThenUnlikedAndCollected() {
        Store.Video video = video(newUser(), "likeable");
        // Width and height are set on the stored record before watch, so the screen loads the
        // video with these values.
        video.width = "1280";
        video.heigh = "720";
        LoginUserInfo me = newUser();
        VideoShortActivity screen = watch(video);
        View page = page(screen);
        assertEquals("@" + video.userNick, text(page, R.id.tv_nick_name));
        // One play raises looks from 0 to 1, and the first watch log names the viewing user.
        until(() -> video.looks == 1);
        assertEquals(me.getUserId(), STORE.watchLogs.get(0).userName);

        page.findViewById(R.id.tv_like_num).performClick();
        until(() -> video.likes.contains(me.getUserId()));
        // After the like the animated view is selected and the count reads "1"; clicking that view
        // next undoes the like and the count returns to "0".
        assertTrue(page(screen).findViewById(R.id.lav).isSelected());
        assertEquals("1", text(page(screen), R.id.tv_like_num));

        page(screen).findViewById(R.id.lav).performClick();
        until(() -> video.likes.isEmpty());
        assertEquals("0", text(page(screen), R.id.tv_like_num));

        page(screen).findViewById(R.id.iv_collect).performClick();
        until(() -> video.collects.contains(me.getUserId()));
        assertEquals("1", text(page(screen), R.id.tv_collect_num));
    }

    @Test
    public void followingTheAuthorHidesTheButtonAndTheAuthorAndTheLinkedGroupOpen() {
        LoginUserInfo author = newUser();
        Store.Video video = video(author, "followable");
        // Setting linkGroupId on the stored video is what makes the group button open
        // AddMoreActivity with groupId "g1".
        video.linkGroupId = "g1";
        LoginUserInfo me = newUser();
        VideoShortActivity screen = watch(video);
        assertEquals(View.VISIBLE, page(screen).findViewById(R.id.fab_attention).getVisibility());

        page(screen).findViewById(R.id.fl_attention).performClick();
        until(() -> STORE.follows.getOrDefault(me.getUserId(), Set.of()).contains(author.getUserId()));
        until(() -> page(screen).findViewById(R.id.fab_attention).getVisibility() == View.GONE);

        page(screen).findViewById(R.id.iv_avatar).performClick();
        assertEquals(author.getUserId(), started().getStringExtra("username"));
        page(screen).findViewById(R.id.btn_group).performClick();
        Intent join = started();
        assertEquals(AddMoreActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("g1", join.getStringExtra("groupId"));
    }

    @Test
    public void aShareFilesTheVideoInEachChosenConversationAndCountsEach() {
        Store.Video video = video(newUser(), "shared");
        LoginUserInfo bob = newUser();
        LoginUserInfo me = newUser();
        Im.login(bob.getUserId(), me.getUserId());
        // Im.group returns the id of a new group that includes bob; that id is the group key in
        // the picker result below.
        String group = Im.group("friends", bob.getUserId());
        VideoShortActivity screen = watch(video);

        page(screen).findViewById(R.id.iv_share).performClick();
        // The share starts the picker for a result, so the test reads it from the
        // started-for-result queue and answers it with receiveResult.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(TUIForwardSelectActivity.class.getName(), picker.getComponent().getClassName());
        // The result maps each conversation id to whether it is a group: bob's chat to false and
        // the group to true.
        HashMap<String, Boolean> chosen = new HashMap<>();
        chosen.put(bob.getUserId(), false);
        chosen.put(group, true);
        shadowOf(screen).receiveResult(picker, TUIChatConstants.FORWARD_SELECT_RESULT,
                new Intent().putExtra(TUIChatConstants.FORWARD_SELECT_CONVERSATION_KEY, chosen));
        until(() -> video.shares == 2);
        assertEquals("2", text(page(screen), R.id.tv_share_num));
        for (V2TIMMessage message : new V2TIMMessage[]{last(bob.getUserId(), false), last(group, true)}) {
            // Each card is the custom element's bytes as JSON, holding the video id and "@" plus
            // the author's nickname as title.
            CustomShortVideoMessage card = new Gson().fromJson(new String(message.getCustomElem().getData()), CustomShortVideoMessage.class);
            assertEquals(video.id, card.videoId);
            assertEquals("@" + video.userNick, card.title);
        }
    }

    /**
     * Asks the history for one message starting from the newest (a null last message), through the
     * group or the one-to-one call; the reply comes in a callback, so it waits until the list is
     * filled.
     */
    private static V2TIMMessage last(String chatId, boolean group) {
        List<V2TIMMessage> found = new ArrayList<>();
        if (group) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatId, 1, null, Im.into(found));
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatId, 1, null, Im.into(found));
        }
        until(() -> !found.isEmpty());
        return found.get(0);
    }

    @Test
    public void ownVideosAreDeletedFromTheServerAndThePagerOthersAreReported() {
        LoginUserInfo me = newUser();
        Store.Video other = video(me, "keep");
        Store.Video mine = video(me, "drop");
        // Type 2 with an empty dataList and my id means nothing is shown until the pull down loads
        // my two videos.
        VideoShortActivity screen = open(VideoShortActivity.class, new Intent().putExtra("type", 2)
                .putExtra("dataList", new ArrayList<VideoBeen>()).putExtra("username", me.getUserId()));
        RecyclerView pager = screen.findViewById(R.id.recycler_view);
        pull(screen.findViewById(R.id.m_spring), false);
        until(() -> pager.getAdapter().getItemCount() == 2);

        // Page 0 is "drop", the video created second, so deleting it leaves one page holding
        // "keep".
        page(screen).findViewById(R.id.iv_more).performClick();
        dialogWith(R.id.rl_delete).findViewById(R.id.rl_delete).performClick();
        confirm();
        until(() -> !STORE.videos.contains(mine));
        until(() -> pager.getAdapter().getItemCount() == 1);
        assertTrue(STORE.videos.contains(other));

        page(screen).findViewById(R.id.iv_more).performClick();
        dialogWith(R.id.rl_report).findViewById(R.id.rl_report).performClick();
        Intent report = started();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(other.id, report.getStringExtra("id"));
        // The report screen gets the kept video's id and fromType 3.
        assertEquals(3, report.getIntExtra("fromType", 0));
    }

    @Test
    public void aTabWhoseFirstPageComesWithoutDataShowsItsEmptyViewAndLaysOut() {
        newUser();
        BackendServer server = TestBackend.server();
        // route() returns the handler it replaces; this one answers with Reply.done and a message
        // but no list, and the finally block puts the old handler back.
        BackendServer.Handler list = server.route("GET", "video/shortVideo/queryRandomList", call -> Reply.done("暂无视频"));
        try {
            VideoShortFragment tab = show(new VideoShortFragment(1));
            // Marking the tab visible is what makes it load its first page.
            tab.setUserVisibleHint(true);
            RecyclerView pager = tab.getView().findViewById(R.id.recycler_view);
            View empty = ((BaseQuickAdapter<?, ?>) pager.getAdapter()).getEmptyLayout().findViewById(R.id.rl_empty);
            // Waits until the empty view is visible, is on screen through all its parents, and has
            // no layout pending.
            until(() -> empty.getVisibility() == View.VISIBLE && empty.isShown() && !pager.isLayoutRequested());
        } finally {
            server.route("GET", "video/shortVideo/queryRandomList", list);
        }
    }

    @Test
    public void aTakenDownVideoShowsTheServersWordAndAGoneOneSaysSo() {
        Store.Video video = video(newUser(), "banned");
        video.status = "2";
        newUser();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The fragment is shown in a plain AppCompatActivity with type 6 and the video id, so the
        // empty text comes from the fragment alone.
        show(host, new VideoShortFragment(6, video.id));
        until(() -> host.findViewById(R.id.tv_empty_name) != null
                && "该视频已被下架".equals(((TextView) host.findViewById(R.id.tv_empty_name)).getText().toString()));

        // "404" is never created as a video here, so the activity opened with type 5 finds nothing
        // and shows its gone text.
        VideoShortActivity screen = open(VideoShortActivity.class, new Intent().putExtra("type", 5).putExtra("contentId", "404").putExtra("typeMsg", "11"));
        TextView gone = screen.findViewById(R.id.tv_empty_name);
        until(() -> "视频已删除或已下架，无法查看".equals(gone.getText().toString()));
    }
}
