/*
 * Wraps a group tips message and exposes its group id and its tips type moved into a separate
 * number range. Both methods read the wrapped message, so it must be set before either is called.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/** A group tips message (join, invite, admin change, profile change). */
public class TipsMessageBean extends TUIMessageBean {
    /** Tip types are this base plus the group tips element's type. */
    public static final int MSG_TYPE_GROUP_TIPS_BASE = 256;
    /**
     * The invite tip's number under that scheme, comparable with getTipType.
     */
    public static final int MSG_TYPE_GROUP_INVITE = MSG_TYPE_GROUP_TIPS_BASE + V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_INVITE;

    public int getTipType() {
        // Needs a wrapped message that holds a tips element; ChatMessageParser builds this bean
        // only for group tips messages.
        return MSG_TYPE_GROUP_TIPS_BASE + getV2TIMMessage().getGroupTipsElem().getType();
    }

    public String getGroupId() {
        return getV2TIMMessage().getGroupID();
    }
}
