/*
 * Helpers shared by the feed tests. newUser logs in with a fresh phone number, publish and comment
 * call MyHttp's endpoints synchronously through blockingFirst, and post and likes read the test
 * server's Store under its lock. open starts an activity with the user in the userInfo extra, row
 * and item force measure and layout on the list until the wanted view holder exists, and shown
 * reads the screen's mList by reflection. The two scenario methods run paging, refresh and
 * failed-page retry against any feed activity class passed in.
 */
package com.example.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.moments.bean.ExploreDongtaiBean;
import com.example.moments.bean.LoginUserInfo;
import com.example.moments.bean.Result;
import com.example.moments.http.MyHttp;
import com.z048.android.basekit.TestBackend;
import com.z048.android.data.LoginResp;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import backend.Store;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Users, posts and list rows for the feed tests, all through the backend replacement. */
public final class MomentsTestSupport {

    /**
     * Every read and clear in this class synchronises on STORE itself.
     */
    public static final Store STORE = TestBackend.server().store;

    private MomentsTestSupport() {
    }

    /** A new user, logged in, as the feed screens take it. */
    public static LoginUserInfo newUser() {
        // A new phone number for each call gives each caller its own user; the login response
        // fills the fields the screens read.
        LoginResp resp = TestBackend.login(TestBackend.newPhone(), "secret1");
        LoginUserInfo user = new LoginUserInfo();
        // The user id is the login's username.
        user.setUserId(resp.getUserInfo().getUsername());
        user.setName(resp.getUserInfo().getNickname());
        user.setToken(resp.getToken());
        return user;
    }

    /** Publishes a post as user through the app's own call; returns its id. */
    public static String publish(LoginUserInfo user, Map<String, Object> post) {
        // The map becomes the JSON body, and blockingFirst makes the call synchronous, so the post
        // exists on the server once this returns.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new JSONObject(post).toString());
        Result<String> result = MyHttp.getInstance().addPengyou(user.getToken(), body).blockingFirst();
        return result.getResult();
    }

    /** Adds a comment of user on the post through the app's own call; json holds its further fields. */
    public static void comment(LoginUserInfo user, String postId, String json) {
        // json is spliced in as raw text after the fixed fields, so it must be one or more valid
        // key-value pairs without braces, such as "coment":"first".
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                "{\"type\":0,\"pyId\":\"" + postId + "\"," + json + "}");
        MyHttp.getInstance().addcoment(user.getToken(), body).blockingFirst();
    }

    /** How many likes the server keeps for the post. */
    public static long likes(String postId) {
        synchronized (STORE) {
            // Likes are the remarks with type 1, apart from comments, which comment() sends as
            // type 0.
            return post(postId).remarks.stream().filter(r -> r.type == 1).count();
        }
    }

    public static <T extends Activity> T open(Class<T> screen, LoginUserInfo user) {
        // setup() takes the activity through create, start and resume, so the returned screen has
        // already begun its first load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("userInfo", user);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The row of the post at index (the header is row 0), once the list shows it. */
    public static View row(RecyclerView list, int index) {
        // Example: row(list, 0) is adapter position 1.
        return item(list, index + 1);
    }

    /** The view of the list's item at the adapter position, once the list, laid out, holds it. */
    public static View item(RecyclerView list, int position) {
        // Each poll measures and lays out the list at 1080 by 20000 px, tall enough for many rows
        // to be bound, and returns false until the holder exists.
        TestBackend.idleUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The feed screen with 11 posts: scrolled to its bottom, its title bar turns solid and
     * the second page comes; a pull from the top reloads the first page, a new post on top.
     */
    public static void pagesOnAndRefreshes(Class<? extends Activity> type) {
        synchronized (STORE) {
            // Clearing every post leaves this user's eleven as the only ones, so the page counts
            // are exact.
            STORE.posts.clear();
        }
        LoginUserInfo me = newUser();
        Activity screen = openWithElevenPosts(type, me);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The last scroll of 1_000_000 px reaches the bottom whatever the row heights are, which
        // brings the second page.
        for (int dy : new int[]{1, 1, 1_000_000}) {
            list.scrollBy(0, dy);
        }
        // 10 posts on the first page plus 1 on the second.
        TestBackend.idleUntil(() -> shown(screen).size() == 11);
        assertEquals(Color.parseColor("#F1F1F1"), ((ColorDrawable) screen.findViewById(R.id.title_layout).getBackground()).getColor());

        publish(me, Map.of("type", 1, "content", "newest"));
        // Back to the top, because SwipeRefreshLayout starts a pull only when its child cannot
        // scroll up.
        list.scrollBy(0, -1_000_000);
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipeRefreshLayout);
        long t = SystemClock.uptimeMillis();
        // A down event, moves in 50 px steps from 60 to 1200, then an up at 1200: a drag long
        // enough to pass the refresh distance.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1200; y += 50) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1200, 0));
        assertTrue(refresh.isRefreshing());
        // the spinner's view animation, whose end calls the listener, does not run under Robolectric
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // The new post heads the reloaded first page, and the spinner has stopped.
        TestBackend.idleUntil(() -> "newest".equals(shown(screen).get(0).getContent()) && !refresh.isRefreshing());
    }

    /** The feed screen with 11 posts: a second page that fails to load comes on the next scroll down. */
    public static void aFailedPageIsAskedForAgain(Class<? extends Activity> type) {
        LoginUserInfo me = newUser();
        Activity screen = openWithElevenPosts(type, me);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Every GET im/pengyoulist fails while this entry is in the broken set; the finally clears
        // it even if the wait fails, so later tests get a working server.
        TestBackend.server().broken.add("GET im/pengyoulist");
        try {
            list.scrollBy(0, 1);
            list.scrollBy(0, 1_000_000);
            // isLoad turning false shows that the failed request has finished.
            TestBackend.idleUntil(() -> !(boolean) ReflectionHelpers.getField(screen, "isLoad"));
        } finally {
            TestBackend.server().broken.clear();
        }
        // A small scroll up and back down reaches the bottom again, which asks for the page once
        // more now that the server works.
        list.scrollBy(0, -100);
        list.scrollBy(0, 1_000_000);
        TestBackend.idleUntil(() -> shown(screen).size() == 11);
    }

    /** The feed screen of a user with 11 posts, its first page of 10 shown and its list laid out. */
    private static Activity openWithElevenPosts(Class<? extends Activity> type, LoginUserInfo me) {
        // Eleven posts at 10 per page leave exactly one post for page two.
        for (int i = 0; i < 11; i++) {
            publish(me, Map.of("type", 1, "content", "post " + i));
        }
        Activity screen = open(type, me);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> shown(screen).size() == 10);
        // The list is laid out once at 1080 by 1500 px, so scrollBy has a viewport to move in.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
        return screen;
    }

    public static View popup() {
        // The latest popup window the shadow application saw, so call this right after the click
        // that opens it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    /** The posts the feed screen shows (its mList). */
    public static List<ExploreDongtaiBean> shown(Activity screen) {
        // The read goes by the field name mList, so a renamed field fails only at run time.
        return ReflectionHelpers.getField(screen, "mList");
    }

    /** The post's likes and comments, as the server keeps them. */
    public static Store.Post post(String id) {
        synchronized (STORE) {
            return STORE.posts.stream().filter(p -> p.id.equals(id)).findFirst().orElse(null);
        }
    }

    /** The view under view that shows text. */
    public static View find(View view, String text) {
        // Searches depth-first in child order for whole-text equality, returns the first match and
        // returns null when nothing matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
