// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

/** A group member; their role decides what they may do in the group. */
public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    /**
     * The SDK numbers these roles 200, 300 and 400.
     */
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 1;
    public static final int V2TIM_GROUP_MEMBER_ROLE_ADMIN = 2;
    public static final int V2TIM_GROUP_MEMBER_ROLE_OWNER = 3;

    int role;
}
