// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

/** A group member with their role and join time. */
public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 1;
    public static final int V2TIM_GROUP_MEMBER_ROLE_ADMIN = 2;
    public static final int V2TIM_GROUP_MEMBER_ROLE_OWNER = 3;

    int role;
    long joinTime;

    public int getRole() {
        return role;
    }

    /** Seconds since the epoch. */
    public long getJoinTime() {
        return joinTime;
    }
}
