package com.tencent.qcloud.tuikit.tuiconversationmarkplugin;

import com.tencent.imsdk.v2.V2TIMConversation;

public class ConversationMarkConstants {
    /** The name of the group of marked conversations. */
    public static final String MARK_GROUP_NAME = "星标";
    /** The mark the plugin sets on a conversation. */
    public static final long MARK_VALUE = V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_STAR;
}
