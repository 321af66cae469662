/*
 * Holds the viewer's role in a group, starting as a plain member, and tells whether that role may
 * manage the group.
 */
package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

/** A group's profile as the logged-in user sees it. */
public class GroupProfileBean {
    /**
     * Stays member until setRoleInGroup is called, so a new bean's canManage is false.
     */
    private int roleInGroup = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;

    /** The user's role, one of V2TIMGroupMemberFullInfo's V2TIM_GROUP_MEMBER_ROLE_*. */
    public void setRoleInGroup(int roleInGroup) {
        this.roleInGroup = roleInGroup;
    }

    /** True for the owner and the admins. */
    public boolean canManage() {
        return roleInGroup == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER
                || roleInGroup == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
    }
}
