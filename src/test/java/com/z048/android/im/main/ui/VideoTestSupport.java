/*
 * Seeds videos into the store shared with the moments helpers, sends raw HTTP calls to the backend
 * replacement as a given user, opens screens, and runs the main looper until a condition holds.
 * Every waiting helper (open, row, dialog) goes through until. until advances the main looper's
 * clock 20 ms per check inside TestBackend.idleUntil, so delayed posts and backend replies both
 * get time to arrive. Dialog lookups scan every dialog Robolectric has seen shown and keep the
 * last one that is still showing and matches.
 */
package com.z048.android.im.main.ui;

import static com.example.moments.MomentsTestSupport.STORE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.moments.bean.LoginUserInfo;
import com.liaoinstan.springview.widget.SpringView;
import com.tencent.qcloud.tuicore.dialog.ConfirmDialog;
import com.tencent.qcloud.tuicore.util.ProgressUtil;
import com.z048.android.basekit.TestBackend;
import com.z048.android.im.main.ui.activity.VideoShortActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.Store;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Users, videos and calls of other users for the screen tests, through the backend replacement. */
public final class VideoTestSupport {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private VideoTestSupport() {
    }

    /** A video published by user. */
    public static Store.Video video(LoginUserInfo user, String about) {
        // Holds the store's lock while looking up the owner and adding, so both happen as one step
        // against any other code that locks STORE.
        synchronized (STORE) {
            // The owner comes from STORE.users by user id. Both URLs are built from about, so
            // about "cat" gives STORE.url + "v/cat.mp4" and STORE.url + "v/cat.jpg".
            return STORE.addVideo(STORE.users.get(user.getUserId()), about, STORE.url + "v/" + about + ".mp4", STORE.url + "v/" + about + ".jpg");
        }
    }

    /** A call to the backend as user (a JSON body, or query parameters for GET and DELETE); its reply. */
    public static String call(LoginUserInfo user, String verb, String path, String json) {
        // Only POST sends json as a body. Every other verb appends it to the URL as a query
        // string, so for GET it must already be name=value pairs: path "a" with json "id=3" gives
        // STORE.url + "a?id=3".
        boolean body = "POST".equals(verb);
        Request request = new Request.Builder().url(STORE.url + path + (body ? "" : "?" + json))
                .header("X-Access-Token", user.getToken())
                .method(verb, body ? RequestBody.create(MediaType.parse("application/json"), json) : null).build();
        // try-with-resources closes the response after body().string() has read the whole reply as
        // text.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            // A network failure fails the test directly rather than handing callers a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** The pager on the video a notice names, as the notice list opens it. */
    public static VideoShortActivity watch(Store.Video video) {
        // Passes type 5, typeMsg "11" and the video's id as contentId, as the notice list does.
        return open(VideoShortActivity.class, new Intent().putExtra("type", 5).putExtra("contentId", video.id).putExtra("typeMsg", "11"));
    }

    /**
     * Builds the activity through setup. It then passes an always-true condition to until, so the
     * only waiting is one 20 ms idle of the main looper, which lets work queued during setup run.
     */
    public static <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        until(() -> true);
        return activity;
    }

    /** Runs the main looper, its clock going on, until done (10 s at most). */
    public static void until(BooleanSupplier done) {
        // Each check idles the main looper by 20 ms of its clock first, so postDelayed work comes
        // due as checks repeat. done is read only after that idle.
        TestBackend.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return done.getAsBoolean();
        });
    }

    /** Closes the app's one progress dialog, which outlives a test otherwise. */
    public static void closeProgress() {
        // Idles the looper after closing, so any work the close leaves on the main queue runs
        // before the test goes on.
        ProgressUtil.closeProgress();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the item at position, once the list holds it and has laid it out. */
    public static View row(RecyclerView list, int position) {
        // Expects the list's adapter to be a BaseQuickAdapter; any other adapter throws
        // ClassCastException.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits for both conditions, since the data can hold the item before layout has created
        // and bound its view holder.
        until(() -> adapter.getData().size() > position && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The dialog of type shown last, once it shows. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        // Matches by type with isInstance, so the cast never fails.
        return type.cast(dialog(type::isInstance));
    }

    /** The dialog shown last that holds the view id. */
    public static Dialog dialogWith(int id) {
        return dialog(dialog -> dialog.findViewById(id) != null);
    }

    /** The showing dialog shown last that passes the test, once there is one. */
    private static Dialog dialog(Predicate<Dialog> test) {
        // Uses a one-element array so the lambda can write the match it finds.
        Dialog[] found = new Dialog[1];
        until(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // The loop never stops at the first match: each later showing match replaces
                // found[0], so the last shown wins. A match found in an earlier round is kept even
                // if nothing matches later.
                found[0] = dialog.isShowing() && test.test(dialog) ? dialog : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Confirms the confirm dialog shown last. */
    public static void confirm() {
        // Waits for a showing ConfirmDialog, then clicks its OK button.
        dialog(ConfirmDialog.class).findViewById(com.tencent.qcloud.tuicore.R.id.tuicore_dialog_ok).performClick();
    }

    /** Pulls the spring view down (refresh) or, with up, up (load more) past its trigger. */
    public static void pull(SpringView spring, boolean up) {
        // Presses at y 1000, then moves and lifts at y 2000 (down) or y 0 (up). The drag is 1000
        // px either way.
        float to = up ? -1000 : 1000;
        // Event times 0, 10 and 20 ms keep the gesture in order, and x stays 0 throughout.
        spring.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1000, 0));
        spring.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 1000 + to, 0));
        spring.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 1000 + to, 0));
    }
}
