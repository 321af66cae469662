/*
 * Turns SDK messages into beans and one-line texts for the chat list. parseMessage picks the bean
 * class by element type. getDisplayString switches on the same type and, for group tips, builds a
 * sentence from the operator and member names; senderName supplies the prefix for ordinary lines.
 * All texts come from string resources through the app context that TUIConfig holds.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TipsMessageBean;

import java.util.ArrayList;
import java.util.List;

/** Messages as the pages show them: their bean and their one-line text. */
public class ChatMessageParser {

    /** A TipsMessageBean for a group tips message, else a plain TUIMessageBean; null for null. */
    public static TUIMessageBean parseMessage(V2TIMMessage message) {
        if (message == null) {
            return null;
        }
        // Tips messages get a TipsMessageBean so getTipType can read the tips element; every other
        // type shares the base bean.
        TUIMessageBean bean = message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS ? new TipsMessageBean() : new TUIMessageBean();
        bean.setV2TIMMessage(message);
        return bean;
    }

    /** The text of a text message, "[description]" of a custom one, the event of a tips one. */
    public static String getDisplayString(TUIMessageBean bean) {
        V2TIMMessage message = bean == null ? null : bean.getV2TIMMessage();
        if (message == null) {
            return "";
        }
        // Uses the global app context, so callers need not pass one.
        Context context = TUIConfig.getAppContext();
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                // Text is returned as typed, line breaks included.
                return message.getTextElem().getText();
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                String description = message.getCustomElem().getDescription();
                // A description "Card: u1" gives the line "[Card: u1]"; an empty or null
                // description gives the generic custom message string.
                return TextUtils.isEmpty(description) ? context.getString(R.string.chat_custom_message) : "[" + description + "]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                return tipsText(context, message.getGroupTipsElem());
            default:
                // Images, files and every other element type show as empty text.
                return "";
        }
    }

    private static String tipsText(Context context, V2TIMGroupTipsElem tips) {
        String operator = name(tips.getOpMember());
        List<String> names = new ArrayList<>();
        for (V2TIMGroupMemberInfo member : tips.getMemberList()) {
            names.add(name(member));
        }
        // Member names are joined with the ideographic comma; for example, nick A and a member
        // with only id u2 give "A、u2".
        String members = TextUtils.join("、", names);
        switch (tips.getType()) {
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN:
                return context.getString(R.string.chat_tips_join, members);
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_INVITE:
                return context.getString(R.string.chat_tips_invite, operator, members);
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_SET_ADMIN:
                return context.getString(R.string.chat_tips_set_admin, members);
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_CANCEL_ADMIN:
                return context.getString(R.string.chat_tips_cancel_admin, members);
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE:
                // Group info changes name only the operator, not what changed.
                return context.getString(R.string.chat_tips_info_change, operator);
            default:
                // Every other tips type shares one generic line.
                return context.getString(R.string.chat_tips_other);
        }
    }

    private static String name(V2TIMGroupMemberInfo member) {
        // A null member gives empty text; otherwise the nickname, or the user id when the nickname
        // is empty or null.
        return member == null ? "" : TextUtils.isEmpty(member.getNickName()) ? member.getUserID() : member.getNickName();
    }

    /** The sender's nickname, or id when it has none. */
    public static String senderName(V2TIMMessage message) {
        // The same fallback as name, but read from the message's own sender fields.
        return TextUtils.isEmpty(message.getNickName()) ? message.getSender() : message.getNickName();
    }
}
