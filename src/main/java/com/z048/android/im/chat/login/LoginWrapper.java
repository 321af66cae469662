/*
 * Rebuilds the IM login from the LoginResp JSON saved under LoginController.KEY_LOGIN_RESP, using
 * its IM user name, its signature and the app's SDK id.
 */
package com.z048.android.im.chat.login;

import com.google.gson.Gson;
import com.tencent.qcloud.tuicore.TUILogin;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.utils.MmkvUtil;
import com.z048.android.data.LoginResp;
import com.z048.android.im.main.login.LoginController;

/** Logs the IM service in again with the last login's signature when it isn't logged in. */
public class LoginWrapper {
    private static final LoginWrapper INSTANCE = new LoginWrapper();

    public static LoginWrapper getInstance() {
        return INSTANCE;
    }

    /** Does nothing when the IM is logged in or no login was kept. */
    public void tryToAutoLogin() {
        if (TUILogin.isUserLogined()) {
            return;
        }
        // A null or empty stored string makes Gson return null, which the next check catches; a
        // stored value that is not JSON would throw.
        LoginResp resp = new Gson().fromJson(MmkvUtil.getString(LoginController.KEY_LOGIN_RESP), LoginResp.class);
        if (resp == null || resp.getUserInfo() == null) {
            return;
        }
        BaseApplication app = BaseApplication.getInstance();
        // No callback is passed, so the success or failure of this login is not reported back to
        // the caller.
        TUILogin.login(app, app.getAppSdkId(), resp.getUserInfo().getTxUserName(), resp.getUserSig(), null);
    }
}
