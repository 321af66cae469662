/*
 * Drives the post composer, ReleaseDynamicActivity, under Robolectric against the test backend. A
 * composer is opened either directly with a type and a user or from the feed's new-post sheet.
 * Media arrives through Picker or a faked camera result, and send clicks the send button and waits
 * until the screen finishes with the published bean as its result. Results are checked against the
 * stored post read back through post(id), and in the first test the result is also fed back into
 * the feed. The failure test breaks the upload endpoint on the shared TestBackend and must clear
 * it afterwards so that later sends upload normally.
 */
package com.example.moments;

import static com.example.moments.MomentsTestSupport.item;
import static com.example.moments.MomentsTestSupport.newUser;
import static com.example.moments.MomentsTestSupport.open;
import static com.example.moments.MomentsTestSupport.post;
import static com.example.moments.MomentsTestSupport.row;
import static com.z048.android.im.AppTestSupport.started;
import static com.z048.android.im.main.ui.VideoTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.moments.bean.ExploreDongtaiBean;
import com.example.moments.bean.LoginUserInfo;
import com.example.moments.widget.NineGridView;
import com.z048.android.basekit.TestBackend;
import com.z048.android.basekit.TestBaseApplication;
import com.z048.android.im.main.Picker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Writing a post: text, pictures or a video, uploaded and published on the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class ReleaseDynamicActivityTest {

    /**
     * Builds the composer without the feed, from an intent carrying the post type and the user.
     * The tests use types 1 to 3: types 1 and 2 each have their own refusal message in the
     * empty-post test, and 3 is the type the stored video post gets.
     */
    private static ReleaseDynamicActivity composer(LoginUserInfo user, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseDynamicActivity.class)
                .putExtra("type", type).putExtra("userInfo", user);
        // setup() takes the activity through create, start and resume, so the add cell in R.id.rv
        // already exists when callers look it up.
        return Robolectric.buildActivity(ReleaseDynamicActivity.class, intent).setup().get();
    }

    /** The composer the feed's new-post sheet opens for the button. */
    private static ReleaseDynamicActivity composer(DynamicActivity feed, int button) {
        // bar_right opens the new-post sheet as a dialog, and the given sheet button starts the
        // composer. started() hands back that intent, so the composer is built from exactly what
        // the feed sent.
        feed.findViewById(R.id.bar_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return Robolectric.buildActivity(ReleaseDynamicActivity.class, started()).setup().get();
    }

    /** Records a video through the composer's add cell, the camera handing back name.mp4 and its cover. */
    private static void record(ReleaseDynamicActivity screen, String name) throws Exception {
        // Camera, audio and media-read permissions are granted before the add cell is clicked. The
        // main looper is then idled so that work posted by the click has run before started() is
        // read.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        cell(screen, 0).findViewById(R.id.image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent record = started();
        // The recorder must be VideoActivity. receiveResult then delivers RESULT_OK with path and
        // imgPath extras, as if recording had finished; both point to real files made by file().
        assertEquals(VideoActivity.class.getName(), record.getComponent().getClassName());
        shadowOf(screen).receiveResult(record, Activity.RESULT_OK,
                new Intent().putExtra("path", file(name + ".mp4")).putExtra("imgPath", file(name + ".jpg")));
    }

    private static View cell(ReleaseDynamicActivity screen, int index) {
        // Gives the view at adapter position index of the composer's grid, through
        // MomentsTestSupport.item.
        return item(screen.findViewById(R.id.rv), index);
    }

    private static String file(String name) throws Exception {
        // Writes the file's own name as its content, so every file is non-empty and differs from
        // the others. It returns the path for use as an extra or a picked item, and Files.write
        // overwrites a file with the same name.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), name.getBytes());
        return file.getPath();
    }

    /** Sends the post and waits for the screen to hand it back. */
    private static ExploreDongtaiBean send(ReleaseDynamicActivity screen) {
        // until polls until the activity is finishing, which it does only after the post has gone
        // out. The result must be RESULT_OK and carry the published ExploreDongtaiBean under the
        // key bean.
        screen.findViewById(R.id.tv_send_comment).performClick();
        until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return (ExploreDongtaiBean) shadowOf(screen).getResultIntent().getSerializableExtra("bean");
    }

    @Test
    public void aPostWithTwoPicturesIsPublishedAndShowsAtTheTopOfTheFeed() throws Exception {
        // Follows the whole path from the feed: the sheet's phone button opens the composer, and
        // its title is checked before two files are picked through the add cell's image view.
        LoginUserInfo me = newUser();
        DynamicActivity feed = open(DynamicActivity.class, me);
        feed.findViewById(R.id.bar_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.phone).performClick();
        Intent compose = started();
        ReleaseDynamicActivity screen = Robolectric.buildActivity(ReleaseDynamicActivity.class, compose).setup().get();
        assertEquals("发表图片", ((TextView) screen.findViewById(R.id.title_tv)).getText().toString());
        Picker.pick(cell(screen, 0).findViewById(R.id.image), file("one.png"), file("two.png"));
        ((EditText) screen.findViewById(R.id.edit_content)).setText("two pictures");

        // the second picture opens full screen, and a tap on it closes the viewer
        cell(screen, 1).findViewById(R.id.image).performClick();
        // Tapping the second cell starts ImageActivity with position 1. The viewer's pager is the
        // first child of the last child of its content view, and its current page must match that
        // position.
        Intent view = started();
        assertEquals(1, view.getIntExtra("position", -1));
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, view).setup().get();
        ViewGroup content = viewer.findViewById(android.R.id.content);
        ViewPager2 pages = (ViewPager2) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        assertEquals(1, pages.getCurrentItem());
        ((ViewGroup) item((RecyclerView) pages.getChildAt(0), 1)).getChildAt(0).performClick();
        // A click on the view inside page 1 of the pager's inner RecyclerView must finish the
        // viewer.
        assertTrue(viewer.isFinishing());

        ExploreDongtaiBean sent = send(screen);
        // The image field holds the uploaded URLs joined by commas, so two pictures give two
        // parts. The stored post keeps the typed text and the same image string.
        String[] urls = sent.getImage().split(",");
        assertEquals(2, urls.length);
        assertEquals("two pictures", post(sent.getId()).content);
        assertEquals(sent.getImage(), post(sent.getId()).image);

        // The composer's result intent is handed back to the feed as the answer to the compose
        // intent. That puts the new post at row 0, with its text and a nine-grid of two pictures.
        shadowOf(feed).receiveResult(compose, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        View top = row(feed.findViewById(R.id.recyclerView), 0);
        assertEquals("two pictures", ((TextView) top.findViewById(R.id.dongtai_content)).getText().toString());
        assertEquals(2, ((NineGridView) top.findViewById(R.id.dongtai_layout_nine)).getChildCount());
    }

    @Test
    public void aRecordedVideoIsUploadedWithItsCoverAndPublished() throws Exception {
        // The sheet's video button opens the composer. After one recording the grid holds exactly
        // one item.
        ReleaseDynamicActivity screen = composer(open(DynamicActivity.class, newUser()), R.id.video);
        record(screen, "clip");
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv)).getAdapter().getItemCount());

        ExploreDongtaiBean sent = send(screen);
        // The stored post has type 3. The video and its cover were both uploaded and keep their
        // .mp4 and .jpg endings, and the stored video URL equals the result's.
        assertEquals(3, post(sent.getId()).type);
        assertTrue(sent.getVideo().endsWith(".mp4"));
        assertTrue(sent.getVideoImg().endsWith(".jpg"));
        assertEquals(sent.getVideo(), post(sent.getId()).video);
    }

    @Test
    public void anEmptyPostIsRefusedWithTheCodesOwnMessage() throws Exception {
        LoginUserInfo me = newUser();
        // The shared store is counted before any attempt, so the last assertion shows that none of
        // the refused sends added a post.
        int posts = MomentsTestSupport.STORE.posts.size();
        String[] messages = {"发表动态不能为空", "请选择图片"};
        // Types 1 and 2 are sent with nothing entered or picked. Each shows the toast at
        // messages[type - 1], and the screen stays open.
        for (int type = 1; type <= 2; type++) {
            ReleaseDynamicActivity screen = composer(me, type);
            screen.findViewById(R.id.tv_send_comment).performClick();
            assertEquals(messages[type - 1], ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
        }

        // a picked video that is removed again is not sent
        ReleaseDynamicActivity screen = composer(me, 3);
        // The only recorded video is removed again through its del button. Sending then toasts the
        // video composer's own message, the loading layout stays gone, and nothing is stored.
        record(screen, "gone");
        cell(screen, 0).findViewById(R.id.del).performClick();
        screen.findViewById(R.id.tv_send_comment).performClick();
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(posts, MomentsTestSupport.STORE.posts.size());
    }

    @Test
    public void aFailedUploadPublishesNothingAndLetsTheUserRetry() throws Exception {
        LoginUserInfo me = newUser();
        // Both composers get their media before the endpoint breaks, so only the send path meets
        // the failure.
        ReleaseDynamicActivity pictures = composer(me, 2);
        Picker.pick(cell(pictures, 0).findViewById(R.id.image), file("lost.png"));
        ReleaseDynamicActivity video = composer(me, 3);
        record(video, "lost");
        int posts = MomentsTestSupport.STORE.posts.size();
        // broken makes the test backend fail POST sys/common/upload. The finally block clears it
        // so that the retry below and later tests upload normally.
        TestBackend.server().broken.add("POST sys/common/upload");
        try {
            for (ReleaseDynamicActivity screen : new ReleaseDynamicActivity[]{pictures, video}) {
                screen.findViewById(R.id.tv_send_comment).performClick();
                // Each send waits for the loading layout to hide again, which marks the end of the
                // failed attempt, and the screen must still be open.
                until(() -> screen.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
                assertFalse(screen.isFinishing());
            }
        } finally {
            TestBackend.server().broken.clear();
        }
        // The latest toast comes from the video composer, the last one sent, and no post was
        // stored. Sending the video again after the backend is restored succeeds, so the recording
        // survived the failed upload.
        assertEquals("发布视频失败", ShadowToast.getTextOfLatestToast());
        assertEquals(posts, MomentsTestSupport.STORE.posts.size());
        assertTrue(send(video).getVideo().endsWith(".mp4"));
    }
}
