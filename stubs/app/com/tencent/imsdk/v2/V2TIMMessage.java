// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

/**
 * One message. The service keeps its own copy; every message handed out is a copy, so changing
 * one (e.g. its custom data) touches the service only through modifyMessage.
 */
public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    /**
     * Group tips are element type 3 in this stub; the SDK numbers them 9, and 3 is its image type.
     */
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 3;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    /** Receive options of a conversation: receive; don't receive; receive without counting it in the total unread. */
    public static final int V2TIM_RECEIVE_MESSAGE = 0;
    public static final int V2TIM_NOT_RECEIVE_MESSAGE = 1;
    public static final int V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE = 2;

    String msgID;
    String sender;
    String nickName;
    String receiver;
    String groupID;
    long seq;
    int status;
    /** Bumped by each modifyMessage; a copy with an older version is out of date. */
    int version;
    private String cloudCustomData;
    private boolean excludedFromUnreadCount;
    private boolean excludedFromLastMessage;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMGroupTipsElem groupTipsElem;
    V2TIMVideoElem videoElem;

    V2TIMMessage() {
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /** The sender's nickname when the message was sent. */
    public String getNickName() {
        return nickName;
    }

    public String getGroupID() {
        return groupID;
    }

    /** Place in its conversation: group messages count per group. */
    public long getSeq() {
        return seq;
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        if (textElem != null) {
            return V2TIM_ELEM_TYPE_TEXT;
        }
        if (customElem != null) {
            return V2TIM_ELEM_TYPE_CUSTOM;
        }
        if (videoElem != null) {
            return V2TIM_ELEM_TYPE_VIDEO;
        }
        return groupTipsElem != null ? V2TIM_ELEM_TYPE_GROUP_TIPS : V2TIM_ELEM_TYPE_NONE;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMGroupTipsElem getGroupTipsElem() {
        return groupTipsElem;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }

    public boolean isExcludedFromUnreadCount() {
        return excludedFromUnreadCount;
    }

    public void setExcludedFromUnreadCount(boolean excluded) {
        this.excludedFromUnreadCount = excluded;
    }

    public boolean isExcludedFromLastMessage() {
        return excludedFromLastMessage;
    }

    public void setExcludedFromLastMessage(boolean excluded) {
        this.excludedFromLastMessage = excluded;
    }

    V2TIMMessage copy() {
        V2TIMMessage c = new V2TIMMessage();
        c.msgID = msgID;
        c.sender = sender;
        c.nickName = nickName;
        c.receiver = receiver;
        c.groupID = groupID;
        c.seq = seq;
        c.status = status;
        c.version = version;
        c.cloudCustomData = cloudCustomData;
        c.excludedFromUnreadCount = excludedFromUnreadCount;
        c.excludedFromLastMessage = excludedFromLastMessage;
        c.textElem = textElem;
        c.customElem = customElem == null ? null : customElem.copy();
        c.groupTipsElem = groupTipsElem;
        c.videoElem = videoElem;
        return c;
    }
}
