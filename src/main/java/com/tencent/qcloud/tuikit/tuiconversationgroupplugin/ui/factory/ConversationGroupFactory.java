package com.tencent.qcloud.tuikit.tuiconversationgroupplugin.ui.factory;

import android.os.Bundle;

import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragmentContainer;

public class ConversationGroupFactory {
    /** The conversation list page of one conversation group. */
    public static Object createFragment(String groupName) {
        TUIConversationFragmentContainer fragment = new TUIConversationFragmentContainer();
        Bundle args = new Bundle();
        args.putString(TUIConversationFragmentContainer.CONVERSATION_GROUP, groupName);
        fragment.setArguments(args);
        return fragment;
    }
}
