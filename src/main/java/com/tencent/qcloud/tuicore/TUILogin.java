/*
 * Keeps the app id and the logged-in user id in static fields, drives the IM SDK's init, login and
 * logout, and turns their outcomes into TUICore events and TUICallback calls. login inits the SDK
 * itself whenever its sdkAppId differs from the stored one, so callers may skip init. Logout,
 * kick-off and an expired signature all go through loggedOut, which clears the stored user before
 * raising the login-state event. Every error path goes through fail, which does nothing for a null
 * callback.
 */
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;

/**
 * Starts the IM SDK and the kit, and logs the user in and out. The modules hear it through TUICore's
 * events: eventIMSDKInitStateChanged/eventSubKeyStartInit, and eventLoginStateChanged with
 * eventSubKeyUserLoginSuccess, eventSubKeyUserLogoutSuccess, eventSubKeyUserKickedOffline or
 * eventSubKeyUserSigExpired.
 */
public class TUILogin {
    /**
     * Key of every login-state event; the sub-key tells login success, logout, kick-off or an
     * expired signature.
     */
    private static final String EVENT_LOGIN_STATE = "eventLoginStateChanged";

    /**
     * 0 until init runs; login compares its sdkAppId with this value to decide whether to init
     * again.
     */
    private static int sdkAppId;
    /**
     * Set only by a successful login and cleared only by loggedOut; isUserLogined compares it with
     * the SDK's own user.
     */
    private static String userId;

    /**
     * Always handed to initSDK, so a kick-off or an expired signature clears the stored user and
     * raises the event whatever listener the caller passes.
     */
    private static final V2TIMSDKListener sdkListener = new V2TIMSDKListener() {
        @Override
        public void onKickedOffline() {
            loggedOut("eventSubKeyUserKickedOffline");
        }

        @Override
        public void onUserSigExpired() {
            loggedOut("eventSubKeyUserSigExpired");
        }
    };

    /**
     * Runs the declared initializers (once per application), raises the start of the SDK's init and
     * inits it with the app's id; listener, if given, hears the SDK too.
     */
    public static boolean init(Context context, int sdkAppId, V2TIMSDKListener listener, TUICallback callback) {
        TUILogin.sdkAppId = sdkAppId;
        TUICore.init(context);
        TUICore.notifyEvent("eventIMSDKInitStateChanged", "eventSubKeyStartInit", null);
        boolean ok = V2TIMManager.getInstance().initSDK(TUIConfig.getAppContext(), sdkAppId, sdkListener);
        // The caller's listener is added only after a successful init, beside sdkListener, so both
        // hear SDK events.
        if (ok && listener != null) {
            V2TIMManager.getInstance().addIMSDKListener(listener);
        }
        if (!ok) {
            // -1 is the code this class reports for an init failure, both here and in login.
            fail(callback, -1, "init failed, sdkAppId " + sdkAppId);
        } else if (callback != null) {
            callback.onSuccess();
        }
        return ok;
    }

    /** Inits the SDK first when sdkAppId is not the one it runs with, then logs the user in. */
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        // The && short-circuits, so init runs only for a new id; e.g. stored 0 and sdkAppId 5 →
        // init runs, and if it returns false login stops and reports -1.
        if (sdkAppId != TUILogin.sdkAppId && !init(context, sdkAppId, null, null)) {
            fail(callback, -1, "init failed, sdkAppId " + sdkAppId);
            return;
        }
        // The stored user and the event change only in onSuccess, so a failed login leaves the
        // previous state untouched.
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Set before the event so handlers of eventSubKeyUserLoginSuccess already see the
                // new id through getUserId.
                TUILogin.userId = userId;
                TUICore.notifyEvent(EVENT_LOGIN_STATE, "eventSubKeyUserLoginSuccess", null);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                // The SDK's code is passed on unchanged; only its description is turned into a
                // message.
                fail(callback, code, ErrorMessageConverter.convertIMError(code, desc));
            }
        });
    }

    public static void logout(TUICallback callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The stored user is cleared and the logout event raised before the caller's
                // callback runs.
                loggedOut("eventSubKeyUserLogoutSuccess");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                fail(callback, code, ErrorMessageConverter.convertIMError(code, desc));
            }
        });
    }

    private static void fail(TUICallback callback, int code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    /**
     * Clearing first means handlers of the event already see getUserId null and isUserLogined
     * false.
     */
    private static void loggedOut(String subKey) {
        userId = null;
        TUICore.notifyEvent(EVENT_LOGIN_STATE, subKey, null);
    }

    /** The user logged in through TUILogin, or null. */
    public static String getUserId() {
        return userId;
    }

    /** The user the IM SDK has logged in, or null. */
    public static String getLoginUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    /**
     * True only when the stored id is set and equals the SDK's login user; a logout, kick-off or a
     * different SDK user makes it false.
     */
    public static boolean isUserLogined() {
        return userId != null && userId.equals(getLoginUser());
    }
}
