/*
 * Robolectric tests of DynamicMsgActivity, the list of likes and comments on one's posts (type
 * extra 0) and videos (type extra 1). The test instance subscribes to the default EventBus and
 * records each DynamicFragmentEvent as its code and message joined into one string. It registers
 * only in the test that waits for an event, and after the notices have been created, and it
 * unregisters after every test. Clicks on a notice row are checked through the intents they start.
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

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moments.bean.LoginUserInfo;
import com.z048.android.basekit.TestBaseApplication;
import com.z048.android.im.R;
import com.z048.android.im.main.DynamicFragmentEvent;
import com.z048.android.im.main.ui.activity.DynamicDetailActivity;
import com.z048.android.im.main.ui.activity.DynamicMsgActivity;
import com.z048.android.im.main.ui.activity.UserHomeActivity;
import com.z048.android.im.main.ui.activity.VideoShortActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Store;

/** The notices of likes and comments on one's posts and videos. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class DynamicMsgActivityTest {

    /**
     * Each entry is an event's code followed by its message; the first test waits for the entry
     * "hide_msg0".
     */
    private final List<String> hidden = new ArrayList<>();

    /**
     * Called by EventBus on the thread that posts the event, so hidden fills during the screen's
     * own work and is read through until.
     */
    @Subscribe
    public void onEvent(DynamicFragmentEvent event) {
        hidden.add(event.getCode() + event.getMsg());
    }

    @After
    public void closeProgress() {
        VideoTestSupport.closeProgress();
        // Also runs after the video test, which never registers; EventBus logs an unregister of an
        // unknown subscriber rather than throwing, so the hook is safe to share.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The type extra chooses which notices are listed: 0 in the moments test, 1 in the video test.
     */
    private static DynamicMsgActivity notices(int type) {
        return open(DynamicMsgActivity.class, new Intent().putExtra("type", type));
    }

    @Test
    public void momentNoticesAreReadAndOpenThePostOrTheSender() {
        LoginUserInfo bob = newUser();
        LoginUserInfo me = newUser();
        String id = publish(me, Map.of("type", 1, "content", "like it"));
        call(bob, "POST", "im/addcoment", "{\"type\":1,\"pyId\":\"" + id + "\"}");
        // Registered before the screen opens, so the event posted while it loads is not missed.
        EventBus.getDefault().register(this);
        DynamicMsgActivity screen = notices(0);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        View notice = row(list, 0);
        assertEquals(bob.getName(), ((TextView) notice.findViewById(R.id.tv_name)).getText().toString());
        // Asserted without waiting: by the time the screen is open, every stored notice for this
        // post is already marked read.
        assertTrue(STORE.feedNotices.stream().filter(n -> id.equals(n.contentId)).allMatch(n -> n.read));
        until(() -> hidden.contains("hide_msg0"));

        notice.performClick();
        Intent detail = started();
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("contentId"));
        // The detail screen gets the post id and type "1", the same type the post was published
        // with.
        assertEquals("1", detail.getStringExtra("type"));

        // The avatar opens the sender's home, keyed by the sender's user id, not the notice
        // owner's.
        notice.findViewById(R.id.iv_avatar).performClick();
        Intent profile = started();
        assertEquals(UserHomeActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(bob.getUserId(), profile.getStringExtra("username"));
    }

    @Test
    public void aVideoNoticeOpensItsVideoFromTheRowAndFromItsPicture() {
        LoginUserInfo bob = newUser();
        LoginUserInfo me = newUser();
        Store.Video video = video(me, "noticed");
        // Bob's comment on my video creates the one video notice; its content "wow" is what the
        // row shows.
        call(bob, "POST", "video/comments/add", "{\"refId\":\"" + video.id + "\",\"type\":\"1\",\"content\":\"wow\"}");
        DynamicMsgActivity screen = notices(1);
        View notice = row(screen.findViewById(R.id.recycler_view), 0);
        assertEquals("wow", ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());

        // Both clicks happen before any intent is read; the two started() calls below take one
        // each, and both must carry the same four values.
        notice.performClick();
        notice.findViewById(R.id.iv_img).performClick();
        for (Intent opened : new Intent[]{started(), started()}) {
            assertEquals(VideoShortActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(5, opened.getIntExtra("type", 0));
            assertEquals("12", opened.getStringExtra("typeMsg"));
            assertEquals(video.id, opened.getStringExtra("contentId"));
        }
    }
}
