/*
 * Runs a two-step login: the server's reply is saved whole to MMKV as JSON, its user is filled
 * with the token, phone and password and stored as the current user, and only then is the IM
 * service logged into with that user's IM name and the reply's signature. Success on both closes
 * the progress, opens the home screen and finishes the activity. A failure at either step goes
 * through failed, which closes the progress, shows the message and runs onFail.
 */
package com.z048.android.im.main.login;

import android.app.Activity;

import com.google.gson.Gson;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.ProgressUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.utils.MmkvUtil;
import com.z048.android.data.LoginResp;
import com.z048.android.data.UserInfo;
import com.z048.android.data.net.HttpApi;
import com.z048.android.data.net.base.ZSubscriber;

/**
 * Logs a user in: on the app's server, then on the IM service with the signature the server gave;
 * then the home screen opens and the calling screen closes.
 */
public class LoginController {
    /** The last login's reply (token, IM signature, user), kept for the IM's automatic login. */
    public static final String KEY_LOGIN_RESP = "KEY_LOGIN_RESP";

    /**
     * The screen that shows the progress, starts the home screen and is finished after success.
     */
    private final Activity activity;

    public LoginController(Activity activity) {
        this.activity = activity;
    }

    /** A silent login again when the app restarted after a long stay in the background. */
    public boolean isAppForegroundTo() {
        return false;
    }

    /** Keep the phone typed as the user's account. */
    public boolean rememberAccount() {
        return true;
    }

    /** Keep the password typed for the automatic login at the next start; else the one kept stays. */
    public boolean rememberPwd() {
        return true;
    }

    /** onFail, if given, runs after any failure has been shown. */
    public void login(String phone, String password, Runnable onFail) {
        // isAppForegroundTo always returns false here, so the progress is always shown.
        if (!isAppForegroundTo()) {
            ProgressUtil.showProgress(activity);
        }
        HttpApi.get().login(phone, password, new ZSubscriber<LoginResp>() {
            @Override
            public void accept(LoginResp resp) {
                // Saved before the IM login, so the reply is kept even when that second step
                // fails.
                MmkvUtil.put(KEY_LOGIN_RESP, new Gson().toJson(resp));
                UserInfo user = resp.getUserInfo();
                user.setToken(resp.getToken());
                if (rememberAccount()) {
                    user.setPhone(phone);
                }
                // rememberPwd returns true, so the typed password is always used; the other branch
                // would keep the stored user's password, which may be null.
                user.setPassword(rememberPwd() ? password : UserInfo.getInstance().getPassword());
                // Automatic login is on exactly when a password is kept; a null password turns it
                // off.
                user.setAutoLogin(user.getPassword() != null);
                UserInfo.getInstance().setUserInfo(user);
                BaseApplication app = BaseApplication.getInstance();
                // The current user is already stored at this point, so the home screen opened on
                // success reads the new user.
                TUILogin.login(app, app.getAppSdkId(), user.getTxUserName(), resp.getUserSig(), new TUICallback() {
                    @Override
                    public void onSuccess() {
                        ProgressUtil.closeProgress();
                        TUICore.startActivity(activity, "MainNewsActivity", null, -1);
                        activity.finish();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        failed(errorMessage, onFail);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                failed(e.getMessage(), onFail);
            }
        });
    }

    /**
     * Shared by both failure paths; onFail runs last, after the toast, and is skipped when null.
     */
    private void failed(String message, Runnable onFail) {
        ProgressUtil.closeProgress();
        ToastUtil.toastShortMessage(message);
        if (onFail != null) {
            onFail.run();
        }
    }
}
