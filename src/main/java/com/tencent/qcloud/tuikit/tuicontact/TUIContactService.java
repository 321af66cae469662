/*
 * Gives the contact module the application Context held by TUIConfig, which static code can reach
 * without an Activity.
 */
package com.tencent.qcloud.tuikit.tuicontact;

import android.content.Context;

import com.tencent.qcloud.tuicore.TUIConfig;

/** The contact module. */
public class TUIContactService {

    public static Context getAppContext() {
        return TUIConfig.getAppContext();
    }
}
