/*
 * Converts IM SDK conversations into ConversationInfo, the kit's list model, for both the event
 * path in TUIConversationService and the paging path in ConversationPresenter. Invalid entries are
 * filtered out here, so callers of the list method never see a null element.
 */
package com.tencent.qcloud.tuikit.tuiconversation.commonutil;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationUtils {

    /** The conversation as the list shows it; null for null or a conversation without id. */
    public static ConversationInfo convertV2TIMConversation(V2TIMConversation conversation) {
        if (conversation == null || TextUtils.isEmpty(conversation.getConversationID())) {
            return null;
        }
        ConversationInfo info = new ConversationInfo();
        // Any type other than group is treated as one-to-one, so the id comes from getUserID.
        boolean group = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        info.setConversationId(conversation.getConversationID());
        info.setGroup(group);
        info.setId(group ? conversation.getGroupID() : conversation.getUserID());
        info.setTitle(conversation.getShowName());
        info.setUnRead(conversation.getUnreadCount());
        info.setTop(conversation.isPinned());
        info.setOrderKey(conversation.getOrderKey());
        info.setLastMessage(ChatMessageParser.parseMessage(conversation.getLastMessage()));
        // Copied into new lists, so changes made to the info's lists stay off the SDK object.
        info.setMarkList(new ArrayList<>(conversation.getMarkList()));
        info.setConversationGroupList(new ArrayList<>(conversation.getConversationGroupList()));
        return info;
    }

    /** The conversions that are not null. */
    public static List<ConversationInfo> convertV2TIMConversationList(List<V2TIMConversation> conversations) {
        List<ConversationInfo> list = new ArrayList<>();
        // An empty input yields an empty list, never null.
        for (V2TIMConversation conversation : conversations) {
            ConversationInfo info = convertV2TIMConversation(conversation);
            if (info != null) {
                list.add(info);
            }
        }
        return list;
    }
}
