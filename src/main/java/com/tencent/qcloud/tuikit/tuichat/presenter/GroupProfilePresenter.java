/*
 * Asks the group manager for one group's info and turns the result into a GroupProfileBean that
 * holds only the current user's role. The result always reaches the single listener, if one is
 * set, as a bean or as null.
 */
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.bean.GroupProfileBean;
import com.tencent.qcloud.tuikit.tuichat.interfaces.GroupProfileSimpleListener;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.util.Collections;
import java.util.List;

/** Loads a group's profile as the logged-in user sees it. */
public class GroupProfilePresenter {
    /**
     * Only one listener; setting another replaces it, and with none set the results are dropped.
     */
    private GroupProfileSimpleListener listener;

    public void setGroupProfileListener(GroupProfileSimpleListener listener) {
        this.listener = listener;
    }

    /** The listener hears the profile, or null when the group is not found or the load fails. */
    public void loadGroupProfile(String groupId) {
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId), new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> infos) {
                GroupProfileBean bean = null;
                if (!infos.isEmpty()) {
                    bean = new GroupProfileBean();
                    // Only the role is copied, and the other bean fields keep their defaults; the
                    // first entry is used because exactly one id was asked for.
                    bean.setRoleInGroup(infos.get(0).getRole());
                }
                loaded(bean);
            }

            @Override
            public void onError(int code, String desc) {
                // Logged with code and description before the listener hears null, so the log is
                // the only place the cause appears.
                TUIChatLog.e("GroupProfilePresenter", "loadGroupProfile " + code + " " + desc);
                loaded(null);
            }
        });
    }

    private void loaded(GroupProfileBean bean) {
        if (listener != null) {
            listener.onGroupProfileLoaded(bean);
        }
    }
}
