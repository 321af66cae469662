/*
 * Checks that the privacy switches load from, and write to, the backend's per-user settings. Each
 * case registers a user, edits its stored settings, opens the screen and waits for the loading
 * dialog to close. tap then flips a switch and waits until the server side shows the change.
 * Clearing the token or the base URL makes calls fail, and a replaced route makes the settings
 * query answer nothing.
 */
package com.z048.android.im.main.profile;

import static com.z048.android.basekit.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.z048.android.basekit.TestBackend;
import com.z048.android.basekit.TestBaseApplication;
import com.z048.android.data.app.UserSettingBeen;
import com.z048.android.data.app.UserSettingConfigData;
import com.z048.android.im.R;
import com.z048.android.im.main.widgets.CustomFunctionSwitchItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Store;

/** The privacy switches: each one the user flips reaches the server's settings; one the server refuses flips back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class PrivacyActivityTest {

    private static final Store STORE = TestBackend.server().store;

    /**
     * Each row is a CustomFunctionSwitchItem, and its inner switch is what the user flips.
     */
    private static CompoundButton button(PrivacyActivity screen, int id) {
        return ((CustomFunctionSwitchItem) screen.findViewById(id)).getSwitch();
    }

    /** A user's tap, then the server's answer. */
    private static void tap(PrivacyActivity screen, int id, java.util.function.BooleanSupplier answered) {
        CompoundButton button = button(screen, id);
        // The switch is pressed only for the click, so this change counts as the user's, while the
        // flip back after a refusal happens unpressed.
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
        idleUntil(answered);
    }

    @Test
    public void flippedSwitchesReachTheServerAndARefusedOneFlipsBack() {
        String me = TestBackend.register("13500000001");
        Store.Settings settings = STORE.settingsOf(STORE.users.get(me));
        // A stored searchId of 0 is why the cml_id switch starts off below.
        settings.searchId = "0";
        PrivacyActivity screen = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(button(screen, R.id.cml_id).isChecked());
        assertTrue(button(screen, R.id.cml_phone).isChecked());
        assertTrue(button(screen, R.id.cml_friend_verify).isChecked());

        tap(screen, R.id.cml_phone, () -> "0".equals(settings.searchPhone));
        tap(screen, R.id.cml_show_qr, () -> "0".equals(settings.showQrCode));
        // Turning on cml_friend_ban stores verify 2, hides cml_friend_verify, sets allowType 2 and
        // reaches the cached app config.
        tap(screen, R.id.cml_friend_ban, () -> "2".equals(settings.verify));
        assertEquals(View.GONE, screen.findViewById(R.id.cml_friend_verify).getVisibility());
        assertEquals(2, STORE.users.get(me).allowType);
        idleUntil(() -> {
            UserSettingBeen cached = UserSettingConfigData.getAppConfig();
            return cached != null && "2".equals(cached.getVerify());
        });

        TestBaseApplication.token = null; // the server now refuses the calls
        CompoundButton id = button(screen, R.id.cml_id);
        // The refused change must flip cml_id back off and leave searchId at 0.
        tap(screen, R.id.cml_id, () -> !id.isChecked());
        assertEquals("0", settings.searchId);
    }

    @Test
    public void aTapBeforeAnySettingsAreKnownDoesNotCrash() {
        TestBackend.register("13500000002");
        // With no cached settings and an unreachable server, the screen opens with nothing loaded.
        UserSettingConfigData.setAppConfig(null);
        TestBaseApplication.baseUrl = "http://127.0.0.1:1/"; // nothing listens there: the load fails
        PrivacyActivity screen;
        try {
            screen = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
            idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            CompoundButton phone = button(screen, R.id.cml_phone);
            boolean before = phone.isChecked();
            // The switch flips on the click, so waiting for its earlier state waits for it to flip
            // back.
            tap(screen, R.id.cml_phone, () -> phone.isChecked() == before);
        } finally {
            // The base URL is restored even on failure; otherwise later tests would hit the dead
            // address.
            TestBaseApplication.baseUrl = null;
        }

        // the server answers no settings for the user: a tap still reaches it
        String me = TestBackend.register("13500000003");
        Store.Settings settings = STORE.settingsOf(STORE.users.get(me));
        settings.searchPhone = "0";
        // route returns the handler it replaces, and the finally block puts it back so other tests
        // query normally.
        BackendServer.Handler query = TestBackend.server().route("GET", "sys/sysUserSetting/queryByUserName", call -> null);
        try {
            screen = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
            idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            TestBackend.server().route("GET", "sys/sysUserSetting/queryByUserName", query);
        }
        // With no settings loaded, the tap still sends searchPhone, turning the stored 0 into 1.
        tap(screen, R.id.cml_phone, () -> "1".equals(settings.searchPhone));
    }
}
