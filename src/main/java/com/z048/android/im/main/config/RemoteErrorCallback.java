package com.z048.android.im.main.config;

import com.z048.android.data.net.ErrorBean;
import com.z048.android.data.net.base.ErrorCallback;
import com.z048.android.im.CustomApplication;

/** Hears every failed HttpApi call: a call refused for want of a valid token ends the session. */
public class RemoteErrorCallback implements ErrorCallback {

    @Override
    public void onError(ErrorBean error) {
        if ("401".equals(error.getCode()) && CustomApplication.getInstance() != null) {
            CustomApplication.getInstance().logout(true);
        }
    }
}
