package com.example.moments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moments.bean.ExploreDongtaiBean;
import com.example.moments.bean.LoginUserInfo;
import com.example.moments.bean.Result;
import com.example.moments.http.MyHttp;
import com.z048.android.basekit.TestBackend;
import com.z048.android.data.LoginResp;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import backend.Store;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Users, posts and list rows for the feed tests, all through the backend replacement. */
public final class MomentsTestSupport {

    public static final Store STORE = TestBackend.server().store;

    private MomentsTestSupport() {
    }

    /** A new user, logged in, as the feed screens take it. */
    public static LoginUserInfo newUser() {
        LoginResp resp = TestBackend.login(String.valueOf(13800000000L + STORE.users.size()), "secret1");
        LoginUserInfo user = new LoginUserInfo();
        user.setUserId(resp.getUserInfo().getUsername());
        user.setName(resp.getUserInfo().getNickname());
        user.setToken(resp.getToken());
        return user;
    }

    /** Publishes a post as user through the app's own call; returns its id. */
    public static String publish(LoginUserInfo user, Map<String, Object> post) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new JSONObject(post).toString());
        Result<String> result = MyHttp.getInstance().addPengytou(user.getToken(), body).blockingFirst();
        return result.getResult();
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> screen, LoginUserInfo user) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("userInfo", user);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The row of the post at index (the header is row 0), once the list shows it. */
    public static View row(RecyclerView list, int index) {
        TestBackend.idleUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            return list.findViewHolderForAdapterPosition(index + 1) != null;
        });
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    public static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The posts the feed screen shows (its mList). */
    @SuppressWarnings("unchecked")
    public static List<ExploreDongtaiBean> shown(Activity screen) {
        try {
            Field field = screen.getClass().getDeclaredField("mList");
            field.setAccessible(true);
            return (List<ExploreDongtaiBean>) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The post's likes and comments, as the server keeps them. */
    public static Store.Post post(String id) {
        synchronized (STORE) {
            return STORE.posts.stream().filter(p -> p.id.equals(id)).findFirst().orElse(null);
        }
    }

    /** The view under view that shows text. */
    public static View find(View view, String text) {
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
