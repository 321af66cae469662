/*
 * Drives a cold start of the app under Robolectric, the way the launcher would, and prints the
 * texts of each screen it reaches. The system properties decide how far it goes. The launcher
 * intent comes from the package manager and is opened with AppTestSupport.open. Each later screen
 * is the next activity the app itself started, taken with openNext, so every step waits for the
 * one before it. show prints the activity's visible texts, then those of any dialog showing on top
 * of it.
 */
package com.z048.android.im;

import static com.z048.android.im.AppTestSupport.dialog;
import static com.z048.android.im.AppTestSupport.openNext;
import static com.z048.android.im.AppTestSupport.texts;
import static com.z048.android.im.main.ui.VideoTestSupport.until;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.z048.android.basekit.TestBackend;
import com.z048.android.data.net.HttpApi;
import com.z048.android.im.main.login.LoginActivityTest;
import com.z048.android.im.main.ui.VideoTestSupport;
import com.z048.android.im.main.ui.WelcomeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android's launcher does, against the backend replacement, and prints each
 * screen that shows with its texts: mvn -B test -Dtest=AppStart. With no input it stops at the
 * privacy consent; -Dconsent=yes agrees; -Dphone=... -Dpassword=... then logs in (the user is
 * registered on the backend first).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.println(texts(screen.getWindow().getDecorView()));
        // dialog() answers null when no dialog is showing, so a plain screen prints only its own
        // texts.
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("== dialog");
            System.out.println(texts(dialog.getWindow().getDecorView()));
        }
    }

    @Test
    public void start() {
        CustomApplication app = AppTestSupport.app();
        System.out.println("backend: " + app.getBaseUrl());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = AppTestSupport.open(launch);
        // Runs before show so that the welcome dialog's texts are printed together with the first
        // screen.
        VideoTestSupport.dialog(WelcomeDialog.class);
        show(screen);
        if (!"yes".equals(System.getProperty("consent"))) {
            return;
        }
        // Agreeing in the welcome dialog makes the app start its next screen, which openNext waits
        // for and opens.
        dialog().findViewById(R.id.btn_ok).performClick();
        screen = openNext();
        show(screen);
        String phone = System.getProperty("phone");
        if (phone == null) {
            return;
        }
        String password = System.getProperty("password", "");
        // Registers the phone on the same backend that app() set as the base URL, so the login
        // below has an account to match. The phone also serves as the second argument and the
        // password may be empty.
        TestBackend.run(s -> HttpApi.get().register(phone, phone, password, "", "0000", 1L, s));
        LoginActivityTest.submit(screen, phone, password);
        Activity login = screen;
        // A login ends in one of two ways: the screen finishes because the app moved on, or a
        // toast reports the refusal. Waiting for either covers both outcomes.
        until(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        if (login.isFinishing()) {
            screen = openNext();
            // After a successful login, one second of polling gives the new screen time to load
            // its data before its texts are printed.
            long settled = System.currentTimeMillis() + 1000;
            until(() -> System.currentTimeMillis() > settled);
        }
        show(screen);
        // After a refused login, the toast text is printed as well, since it explains why the
        // login screen is still showing.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
