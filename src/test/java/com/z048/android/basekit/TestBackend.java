/*
 * Test helpers that drive HttpApi calls to completion against the server that BackendServer
 * provides. run hands a call a ZSubscriber that records its value or error in an Outcome, then
 * polls until the subscriber has fired. call and fail build on run to unwrap a success or to
 * require an error. login registers and logs in through the real HttpApi and keeps the session
 * where the app and TestBaseApplication read it. newPhone picks numbers that the server's store
 * does not yet hold.
 */
package com.z048.android.basekit;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.z048.android.data.LoginResp;
import com.z048.android.data.UserInfo;
import com.z048.android.data.net.HttpApi;
import com.z048.android.data.net.base.ZSubscriber;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;

/**
 * The backend replacement for tests: TestBaseApplication's base URL is its URL, so HttpApi and
 * OkUtil reach it. Calls are run to their end by idling the main looper.
 */
public final class TestBackend {

    /** What an HttpApi call handed its subscriber. */
    public static final class Outcome<T> {
        public T value;
        public Throwable error;
        /**
         * Set by both subscriber methods and polled by run, so a call that succeeds with a null
         * value still counts as finished.
         */
        boolean done;

        public T get() {
            // An error wins over any value and is rethrown wrapped in AssertionError, so the test
            // fails with the cause attached.
            if (error != null) {
                throw new AssertionError(error);
            }
            return value;
        }
    }

    private TestBackend() {
    }

    public static BackendServer server() {
        return BackendServer.get();
    }

    /** Idles the main looper until done, for 10 s at most. */
    public static void idleUntil(BooleanSupplier done) {
        // The deadline is fixed once, on the wall clock, before the first check; a condition that
        // is already true returns without idling at all.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply within 10 s");
            }
            // Each pass runs what is queued on the main looper and then sleeps 5 ms, so work on
            // other threads can post its result.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Interruption is turned into a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Runs call with a subscriber and waits for its result or error; T is the result's type. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> Outcome<T> run(Consumer<ZSubscriber> call) {
        Outcome<T> outcome = new Outcome<>();
        call.accept(new ZSubscriber<T>() {
            @Override
            public void accept(T t) {
                outcome.value = t;
                outcome.done = true;
            }

            @Override
            public void onError(Throwable e) {
                outcome.error = e;
                outcome.done = true;
            }
        });
        // Returns either after a subscriber method has run or by throwing after 10 s; value may
        // still be null on success.
        idleUntil(() -> outcome.done);
        return outcome;
    }

    @SuppressWarnings("rawtypes")
    public static <T> T call(Consumer<ZSubscriber> call) {
        // Gives the value, or fails the test with the call's error.
        return TestBackend.<T>run(call).get();
    }

    /** The error the call ended with. */
    @SuppressWarnings("rawtypes")
    public static Throwable fail(Consumer<ZSubscriber> call) {
        // The error is null when the call succeeded, and the assertion turns that into a failure.
        Throwable error = run(call).error;
        assertNotNull("the call succeeded", error);
        return error;
    }

    /**
     * A phone no user has registered: numbers from 17700000000 on, a range no test takes fixed
     * numbers from.
     */
    public static String newPhone() {
        // The store is locked so the size read and the search see one state; with 3 users the
        // search starts at 17700000003 and steps up past any number already taken.
        synchronized (server().store) {
            long phone = 17700000000L + server().store.users.size();
            while (server().store.userOfPhone(String.valueOf(phone)) != null) {
                phone++;
            }
            return String.valueOf(phone);
        }
    }

    /** Registers the phone with the password secret1 and logs it in, as login does; the user's name. */
    public static String register(String phone) {
        return login(phone, "secret1").getUserInfo().getUsername();
    }

    /**
     * Registers the phone through HttpApi, logs it in and keeps the user as the app does
     * (UserInfo, with the token that HttpApi and OkUtil send).
     */
    public static LoginResp login(String phone, String password) {
        HttpApi api = HttpApi.get();
        // call throws on any error, so the phone must not be registered yet; the nickname is
        // derived from the phone.
        call(s -> api.register(phone, "nick" + phone, password, "", "0000", 1L, s));
        LoginResp resp = call(s -> api.login(phone, password, s));
        // Both UserInfo and TestBaseApplication.token receive the session, so later requests go
        // out as this user.
        UserInfo.getInstance().setUserInfo(resp.getUserInfo());
        TestBaseApplication.token = resp.getToken();
        return resp;
    }
}
