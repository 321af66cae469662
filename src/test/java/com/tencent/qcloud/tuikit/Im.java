/*
 * Helpers for the kit's page tests that drive the IM replacement and Robolectric. login, befriend,
 * send and group set up users, friendships, messages and groups, then idle the main looper so that
 * answers posted there are in place when they return. Each IM call acts as whoever logged in last,
 * so callers order their login calls to choose the acting user. callback, into and get turn SDK
 * value callbacks into plain values and throw an AssertionError on any error, and the dialog
 * helpers act on the alert dialog shown last.
 */
package com.tencent.qcloud.tuikit;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/** The IM replacement for the kit's page tests: users, messages, groups, the main looper. */
public final class Im {
    private Im() {
    }

    public static void idle() {
        // Runs everything queued on the main looper. Most helpers call it last so that results
        // posted there are in place before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the users in one after the other, so each has an account; the last stays logged in. */
    public static void login(String... userIds) {
        // The SDK is initialised before the logins. Each login replaces the previous user, which
        // is why the last id stays logged in.
        V2TIMManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), 1, null);
        for (String id : userIds) {
            V2TIMManager.getInstance().login(id, "sig", null);
        }
        idle();
    }

    /** Makes the users friends (each asks the other); b stays logged in. */
    public static void befriend(String a, String b) {
        // login(b, a) leaves a logged in, so a sends the first request to b. login(b) then
        // switches users, and b asks a back.
        login(b, a);
        V2TIMManager.getFriendshipManager().addFriend(new V2TIMFriendAddApplication(b), null);
        login(b);
        V2TIMManager.getFriendshipManager().addFriend(new V2TIMFriendAddApplication(a), null);
        idle();
    }

    public static void send(String chatId, boolean group, String text) {
        // Sends as the logged-in user through the chat service with a null callback, so nothing
        // here hears the outcome. Idling makes the message stored before the method returns.
        TUIChatService.getInstance().sendMessage(V2TIMManager.getMessageManager().createTextMessage(text), chatId, group, null);
        idle();
    }

    /** A public group the logged-in user owns with the members; answers its id. */
    public static String group(String name, String... members) {
        // The id is passed out through a one-element array because a lambda cannot assign a local
        // variable. If the callback has not fired by the time idle returns, the result is null,
        // and an error throws through callback.
        String[] id = new String[1];
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupType("Public");
        info.setGroupName(name);
        V2TIMManager.getGroupManager().createGroup(info, Arrays.asList(members), callback(groupId -> id[0] = groupId));
        idle();
        return id[0];
    }

    /**
     * Starts the kit as the app does (TUILogin.init runs the manifest's initializers) and logs the
     * user in through it, so the modules hear the login.
     */
    public static void kitLogin(String userId) {
        TUILogin.init(RuntimeEnvironment.getApplication(), 1, null, null);
        // Both calls use app id 1, the same one login passes to initSDK.
        TUILogin.login(RuntimeEnvironment.getApplication(), 1, userId, "sig", null);
        idle();
    }

    /** The items of the dialog shown last. */
    public static List<CharSequence> dialogItems() {
        return Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
    }

    /** Clicks the item of the dialog shown last. */
    public static void choose(String item) {
        // Finds the item by its text among the latest dialog's items, so callers name an entry
        // rather than its position, then idles.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(dialogItems().indexOf(item));
        idle();
    }

    /** Types the text into the input dialog shown last and confirms. */
    public static void enter(String text) {
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(text);
        // The dialog's view must be the EditText itself, since it is cast directly. Confirming
        // goes through clickDialog, which also idles.
        clickDialog(AlertDialog.BUTTON_POSITIVE);
    }

    /** A callback that hands what it gets to onSuccess and fails the test on an error. */
    public static <T> V2TIMValueCallback<T> callback(Consumer<T> onSuccess) {
        // onError throws an AssertionError carrying the SDK's description rather than recording
        // it, so an unexpected failure ends the test at that point.
        return new V2TIMValueCallback<T>() {
            @Override
            public void onSuccess(T t) {
                onSuccess.accept(t);
            }

            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }
        };
    }

    /** A callback that adds what it gets to out and fails the test on an error. */
    public static <T> V2TIMValueCallback<List<T>> into(List<T> out) {
        // addAll appends the whole answered list, so repeated calls with the same out accumulate.
        return callback(out::addAll);
    }

    /** What an IM call answers (for the logged-in user). */
    public static <T> T get(Consumer<V2TIMValueCallback<T>> call) {
        // The call gets a callback that stores its answer in a one-element array. After idling,
        // the answer is cast to T unchecked, so a call whose callback never fires yields null.
        Object[] out = new Object[1];
        call.accept(callback(t -> out[0] = t));
        idle();
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }

    /** The text of the list's row at position, as its adapter makes it. */
    public static String row(ListView list, int position) {
        // Asks the adapter for a fresh row view with no convertView, so this works whether or not
        // the list has laid out its rows. The row view must be a TextView.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    /** Clicks a button of the dialog shown last. */
    public static void clickDialog(int which) {
        // which is one of AlertDialog's BUTTON_ constants. The looper is idled after the click so
        // that its effects are done before returning.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        idle();
    }
}
