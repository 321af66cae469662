/*
 * A single-method callback, so a lambda can serve as the listener.
 */
package com.tencent.qcloud.tuikit.tuichat.interfaces;

import com.tencent.qcloud.tuikit.timcommon.bean.GroupProfileBean;

/** Told the group's profile once loaded, or null when it could not be loaded. */
public interface GroupProfileSimpleListener {
    void onGroupProfileLoaded(GroupProfileBean profile);
}
