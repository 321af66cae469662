/*
 * Helpers that run the app's real Application and activities under Robolectric and read back what
 * they show. app() aims the Application at the test backend and comes before any screen is opened.
 * open and openNext turn started intents into live activities. login and relogin put a user into
 * both the stored login response and the IM. texts flattens a view tree into one string for
 * assertions. reset drops the IM login and the error callback, so tests that share one Application
 * leave nothing behind.
 */
package com.z048.android.im;

import static com.z048.android.im.main.ui.VideoTestSupport.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tuicore.TUILogin;
import com.z048.android.basekit.TestBackend;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.z048.android.data.LoginResp;
import com.z048.android.im.main.login.LoginController;
import com.z048.android.data.net.base.ExceptionCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app's own Application and screens under Robolectric, against the backend replacement. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Points the app at the backend replacement through its own base-URL setting. */
    public static CustomApplication app() {
        // The same Application instance is answered each time, so the base URL set here holds for
        // every screen opened afterwards.
        CustomApplication app = CustomApplication.getInstance();
        app.setBaseUrl(TestBackend.server().url());
        return app;
    }

    /** Leaves no IM login and no error callback of this test's Application to the next tests. */
    public static void reset() {
        ExceptionCallback.get().setErrorCallback(null);
        TUILogin.logout(null);
        // The logout may post work to the main looper; idling it finishes that work before the
        // next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, or null. */
    public static Intent started() {
        // getNextStartedActivity removes the intent from the queue, so a second call answers the
        // activity started after it, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity of intent as Android does: created, started, resumed and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The class name comes from the intent's component, so the intent must name an
            // explicit component. An implicit intent has no component and throws a
            // NullPointerException here.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, post-create and resume, and makes the window visible, as a
            // real launch does.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the app to start an activity, then opens it. */
    public static <T extends Activity> T openNext() {
        // peek leaves the intent in the queue, so started() can take it on the next line. until
        // keeps polling while nothing has been started.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return open(started());
    }

    /** Adds the fragment as the host's content and runs the main looper; answers the fragment. */
    public static <F extends Fragment> F show(FragmentActivity host, F fragment) {
        // commitNow adds the fragment synchronously. The idle that follows runs what the fragment
        // posted while it started.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Shows the fragment in a new FragmentActivity. */
    public static <F extends Fragment> F show(F fragment) {
        return show(Robolectric.buildActivity(FragmentActivity.class).setup().get(), fragment);
    }

    /** The dialog showing on top, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one Robolectric saw, so isShowing filters it
        // out.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Registers a new phone on the backend and logs it in there and on the IM, as the login screen does. */
    public static LoginResp login() {
        LoginResp resp = TestBackend.login(TestBackend.newPhone(), "pw1234");
        // Stores the response as JSON under LoginController's key, as the login screen does after
        // a successful login.
        MMKV.defaultMMKV().encode(LoginController.KEY_LOGIN_RESP, new Gson().toJson(resp));
        relogin(resp);
        return resp;
    }

    /** Logs the user of resp in on the IM again, as the app does, and waits for it. */
    public static void relogin(LoginResp resp) {
        CustomApplication app = CustomApplication.getInstance();
        TUILogin.login(app, app.getAppSdkId(), resp.getUserInfo().getTxUserName(), resp.getUserSig(), null);
        // TUILogin.login reports back asynchronously, so this polls until the IM says the user is
        // logged in.
        until(TUILogin::isUserLogined);
    }

    /** The texts shown on screen under view, " | " between them; an empty field shows its hint. */
    public static String texts(View view) {
        // Idling first lets pending layout and text updates land before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // getGlobalVisibleRect is false for a view with no visible area, so text that is clipped
        // or scrolled off screen is left out.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            // An empty EditText contributes its hint instead, so an empty input field reads as its
            // placeholder.
            if (text.length() == 0 && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            // The hint can be null, and null or empty texts add nothing. The separator goes only
            // between two texts, so one text reads "a" and two read "a | b".
            if (text != null && text.length() > 0) {
                out.append(out.length() > 0 ? " | " : "").append(text);
            }
        }
        // Children are visited in layout order, depth first. An invisible parent has already
        // returned above, so its whole subtree is skipped.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
