// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.GroupTipsElement;
import com.tencent.imsdk.message.Message;

import java.util.Collections;
import java.util.List;

/** A group event shown in the group's chat: its type, who did it and whom it touched. */
public class V2TIMGroupTipsElem {
    public static final int V2TIM_GROUP_TIPS_TYPE_JOIN = 1;
    public static final int V2TIM_GROUP_TIPS_TYPE_INVITE = 2;
    public static final int V2TIM_GROUP_TIPS_TYPE_SET_ADMIN = 5;
    public static final int V2TIM_GROUP_TIPS_TYPE_CANCEL_ADMIN = 6;
    public static final int V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE = 7;

    private final int type;
    private final V2TIMGroupMemberInfo opMember;
    private final List<V2TIMGroupMemberInfo> memberList;
    /** The event as the service carries it; the app reads the operator from it by reflection. */
    private final Message message;

    V2TIMGroupTipsElem(int type, V2TIMGroupMemberInfo opMember, List<V2TIMGroupMemberInfo> memberList) {
        this.type = type;
        this.opMember = opMember;
        this.memberList = memberList;
        this.message = new Message(Collections.singletonList(new GroupTipsElement(opMember.getUserID())));
    }

    public int getType() {
        return type;
    }

    public V2TIMGroupMemberInfo getOpMember() {
        return opMember;
    }

    public List<V2TIMGroupMemberInfo> getMemberList() {
        return memberList;
    }

    /** Members whose member info (e.g. muting) changed; no operation of this service changes it. */
    public List<V2TIMGroupMemberInfo> getMemberChangeInfoList() {
        // Always empty here. The SDK lists the members whose mute time changed, as
        // V2TIMGroupMemberChangeInfo entries.
        return Collections.emptyList();
    }
}
