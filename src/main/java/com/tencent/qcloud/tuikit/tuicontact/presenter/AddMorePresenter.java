/*
 * Looks up one group by id through the IM SDK group manager and converts the first result into a
 * GroupInfo. SDK failures and a missing group both go through UIKitValueCallback's onError.
 */
package com.tencent.qcloud.tuikit.tuicontact.presenter;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupInfo;

import java.util.Collections;
import java.util.List;

/** Finds groups to join. */
public class AddMorePresenter {
    private static final String MODULE = "AddMorePresenter";
    private static final int ERR_GROUP_NOT_FOUND = 6020;

    /** The group's public profile; an error when there is no such group. */
    public void getGroupInfo(String groupId, IUIKitCallback<GroupInfo> callback) {
        // Asks for a one-element list; only the first info returned is used.
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId), new UIKitValueCallback<List<V2TIMGroupInfo>>(MODULE, callback) {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> infos) {
                if (infos.isEmpty()) {
                    // An empty result goes through the same onError the SDK calls on failure, with
                    // the not-found code, so the caller sees a missing group as an error.
                    onError(ERR_GROUP_NOT_FOUND, "group not found");
                    return;
                }
                V2TIMGroupInfo info = infos.get(0);
                GroupInfo group = new GroupInfo();
                group.setId(info.getGroupID());
                group.setGroupName(info.getGroupName());
                group.setNotification(info.getNotification());
                group.setMemberCount(info.getMemberCount());
                // Only these four fields are copied; the rest of the SDK profile is dropped.
                callback.onSuccess(group);
            }
        });
    }
}
