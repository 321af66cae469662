package com.tencent.qcloud.tuikit.tuiconversationgroupplugin.util;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.commonutil.ConversationUtils;
import com.tencent.qcloud.tuikit.tuiconversationmarkplugin.util.ConversationMarkHelper;

import java.util.ArrayList;
import java.util.List;

public class ConversationGroupUtils {
    /** The commercial ability (a bit of the IM service's abilities) that conversation groups need. */
    public static final long CONVERSATION_GROUP_ABILITY = 1024L;

    /** The conversions that are not null; an empty list for null. */
    public static List<ConversationInfo> convertConversationList(List<V2TIMConversation> conversationList) {
        return conversationList == null ? new ArrayList<>() : ConversationUtils.convertV2TIMConversationList(conversationList);
    }

    /** Answers whether the IM service grants this app conversation groups. */
    public static void checkSupportAbility(IUIKitCallback<Boolean> callback) {
        ConversationMarkHelper.checkAbilityEnabled(CONVERSATION_GROUP_ABILITY, callback);
    }
}
