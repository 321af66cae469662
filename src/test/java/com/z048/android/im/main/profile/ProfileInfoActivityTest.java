/*
 * Exercises profile editing, the identity check and the profile view model against the backend
 * store. Each case registers a phone, opens the screens, and drives their popups, picker and
 * started activities, with idleUntil waiting for server calls. Edits stay on the screen until the
 * save button sends them. After that, the backend user, the app's UserInfo and the IM profile are
 * each compared. The view model case records every observed key and value in a map, and removes
 * reused keys between calls.
 */
package com.z048.android.im.main.profile;

import static com.example.moments.MomentsTestSupport.popup;
import static com.z048.android.basekit.TestBackend.idleUntil;
import static com.z048.android.basekit.TestBackend.register;
import static com.z048.android.im.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuikit.Im;
import com.tencent.qcloud.tuikit.timcommon.component.activities.SelectionActivity;
import com.z048.android.basekit.TestBackend;
import com.z048.android.basekit.TestBaseApplication;
import com.z048.android.data.UserInfo;
import com.z048.android.data.user.Balance;
import com.z048.android.data.user.SignInfo;
import com.z048.android.im.R;
import com.z048.android.im.main.Picker;
import com.z048.android.im.main.widgets.CustomFunctionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Store;

/** Editing one's profile and checking one's identity on the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileInfoActivityTest {

    private static final Store STORE = TestBackend.server().store;

    private static ProfileInfoActivity open() {
        return Robolectric.buildActivity(ProfileInfoActivity.class).setup().get();
    }

    /**
     * Reads the sub text a profile row shows for its current value.
     */
    private static String sub(ProfileInfoActivity screen, int row) {
        return ((CustomFunctionItem) screen.findViewById(row)).getSubText();
    }

    /**
     * The nickname row opens a popup card whose edit field and ok button come from the IM UI kit's
     * resources.
     */
    private static void enterNickname(ProfileInfoActivity screen, String name) {
        screen.findViewById(R.id.mCfNickName).performClick();
        View card = popup();
        ((EditText) card.findViewById(com.tencent.qcloud.tuikit.timcommon.R.id.timcommon_popup_edit)).setText(name);
        card.findViewById(com.tencent.qcloud.tuikit.timcommon.R.id.timcommon_popup_ok).performClick();
    }

    @Test
    public void anEditedProfileReachesTheServerWithEachFieldInItsPlace() throws Exception {
        String me = register("13900000001");
        ProfileInfoActivity screen = open();
        assertEquals("13900000001", sub(screen, R.id.mCfPhone));

        // A name with a space and an exclamation mark is refused with the rule toast, and the row
        // keeps the registered nickname, nick followed by the phone.
        enterNickname(screen, "bad name!");
        assertEquals(screen.getString(R.string.demo_self_detail_modify_nickname_rule), ShadowToast.getTextOfLatestToast());
        assertEquals("nick13900000001", sub(screen, R.id.mCfNickName));
        enterNickname(screen, "新名字_1");

        // The sex row launches SelectionActivity; started() yields that intent so the list can be
        // built and clicked.
        screen.findViewById(R.id.mCfSex).performClick();
        Intent pick = started();
        SelectionActivity list = Robolectric.buildActivity(SelectionActivity.class, pick).setup().get();
        ListView items = list.findViewById(com.tencent.qcloud.tuikit.timcommon.R.id.timcommon_selection_list);
        // Position 1 is shown as 女 and is later saved as sex 2.
        items.performItemClick(null, 1, 1);
        assertEquals("女", sub(screen, R.id.mCfSex));

        screen.findViewById(R.id.mCfCity).performClick();
        Im.clickDialog(DialogInterface.BUTTON_POSITIVE); // the first place: 北京市, 市辖区
        assertEquals("北京市", sub(screen, R.id.mCfCity));
        ((EditText) screen.findViewById(R.id.mEtSignature)).setText("你好");

        // The picture is a real PNG file so the upload has content; Picker feeds its path to the
        // avatar picker.
        Picker.pick(screen.findViewById(R.id.mIvAvatar), picture("face.png"));
        // The toast confirms that the upload finished before any save is tried.
        idleUntil(() -> "上传头像成功,记得保存信息喔～".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(STORE.users.get(me).avatar); // kept on the server only once saved

        TestBaseApplication.token = null; // a save the server refuses leaves the app's user as it was
        screen.findViewById(R.id.mBtSummit).performClick();
        idleUntil(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("nick13900000001", UserInfo.getInstance().getNickname());
        // The token is put back from UserInfo so the second save is accepted.
        TestBaseApplication.token = UserInfo.getInstance().getToken();
        screen.findViewById(R.id.mBtSummit).performClick();
        idleUntil(screen::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Store.User user = STORE.users.get(me);
        assertEquals("新名字_1", user.nickname);
        assertEquals("2", user.sex);
        assertEquals("北京市", user.address);
        assertEquals("你好", user.signature);
        // The stored avatar must be the uploaded file's static URL; the assertion message shows
        // the actual value if it is not.
        assertTrue(user.avatar, user.avatar.startsWith(STORE.url + "sys/common/static/"));
        assertEquals("新名字_1", UserInfo.getInstance().getNickname());
        assertEquals(user.avatar, UserInfo.getInstance().getAvatar());
        // Logging into IM as the user reads back the IM profile, which the save must also have
        // updated with the same nickname and face URL.
        Im.login(me);
        V2TIMUserFullInfo im = Im.<List<V2TIMUserFullInfo>>get(cb -> V2TIMManager.getInstance().getUsersInfo(List.of(me), cb)).get(0);
        assertEquals("新名字_1", im.getNickName());
        assertEquals(user.avatar, im.getFaceUrl());
    }

    @Test
    public void aPassedIdentityCheckMarksTheRowDone() {
        String me = register("13900000002");
        ProfileInfoActivity screen = open();
        CustomFunctionItem row = screen.findViewById(R.id.mCfIdenAuth);
        // A fresh user starts with the identity check undone.
        assertEquals("未完成", row.getSubText());
        row.performClick();
        IdentityAuthActivity auth = Robolectric.buildActivity(IdentityAuthActivity.class,
                started()).setup().get();

        auth.findViewById(R.id.mBtSummit).performClick();
        // An empty form is refused on the device before any call is made.
        assertEquals("请输入姓名和身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.mCmName)).setText("张三");
        ((EditText) auth.findViewById(R.id.mCmId)).setText("110101199001011234");
        auth.findViewById(R.id.mBtSummit).performClick();
        idleUntil(auth::isFinishing);
        // A passed check sets state 1 both on the server and in UserInfo.
        assertEquals("1", STORE.users.get(me).state);
        assertEquals("1", UserInfo.getInstance().getState());

        // The row is updated through the main looper, so the looper is idled before the new text
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已完成", row.getSubText());
        assertEquals(View.GONE, row.findViewById(R.id.arrow).getVisibility());
        row.performClick();
        // Once the check is done, the row's arrow hides and a tap opens nothing.
        assertNull(started());
    }

    /** changeUserInfo sends each field under its own name; the phone, sign-in, wallet and shop calls post what the server keeps. */
    @Test
    public void viewModelCallsPostTheServersAnswersUnderTheirKeys() {
        String me = register("13900000003");
        // A balance of 30 is what queryAsset must later report, as the string 30.
        STORE.credit(me, 30);
        // At least one item exists so the shop list below is not empty.
        STORE.addGoods("充电宝", 10000);
        AppCompatActivity owner = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProfileViewModel model = new ProfileViewModel();
        Map<String, Object> heard = new HashMap<>();
        // Every observed key and value lands in heard, and a later value replaces an earlier one
        // under the same key.
        model.observers(owner, heard::put);

        model.changeUserInfo("Alice", STORE.url + "a.png", 1, "上海市", "hi");
        idleUntil(() -> heard.containsKey("KEY_RESULT"));
        // KEY_RESULT is shared by several calls, so it is removed after each use; that way the
        // next wait sees a fresh answer.
        assertEquals(true, heard.remove("KEY_RESULT"));
        assertEquals("Alice", STORE.users.get(me).nickname);
        assertEquals(STORE.url + "a.png", STORE.users.get(me).avatar);

        model.requestSmsCode("15800000003");
        idleUntil(() -> heard.containsKey("KEY_RESULT"));
        heard.remove("KEY_RESULT");
        assertEquals(owner.getString(R.string.request_valid_code_succeed), ShadowToast.getTextOfLatestToast());
        model.changePhone("15800000003", "1234");
        idleUntil(() -> heard.containsKey("KEY_CHANGE_PHONE"));
        assertEquals(true, heard.get("KEY_CHANGE_PHONE"));
        assertEquals("15800000003", STORE.users.get(me).phone);

        // The first sign-in gives signDays 1, and a second one on the same day is refused with a
        // toast instead.
        model.signDay();
        idleUntil(() -> heard.containsKey("KEY_SIGN_DAY"));
        model.getSignInfo();
        idleUntil(() -> heard.containsKey("KEY_RESULT"));
        assertEquals(1, ((SignInfo) heard.remove("KEY_RESULT")).signDays);
        model.signDay();
        idleUntil(() -> "今天已签到".equals(ShadowToast.getTextOfLatestToast()));

        model.queryAsset();
        idleUntil(() -> heard.containsKey("KEY_BALANCE"));
        assertEquals("30", ((Balance) heard.get("KEY_BALANCE")).amount);
        model.queryShopList(1, 10);
        idleUntil(() -> heard.containsKey("KEY_RESULT"));
        // Only a lower bound is checked, since the list holds whatever goods the store has.
        assertTrue(((List<?>) heard.get("KEY_RESULT")).size() >= 1);
    }

    /**
     * Writes a 40 by 40 single-colour bitmap as a PNG into the app's files directory and returns
     * its path, overwriting any file with that name.
     */
    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
