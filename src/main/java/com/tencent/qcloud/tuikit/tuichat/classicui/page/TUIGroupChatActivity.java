/*
 * Makes the base chat page a group chat whose settings button opens GroupInfoActivity for the same
 * id, passed in the GROUP_ID extra.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Intent;

import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;

/** The chat of a group; its settings are GroupInfoActivity. */
public class TUIGroupChatActivity extends TUIBaseChatActivity {

    @Override
    protected boolean isGroup() {
        return true;
    }

    @Override
    protected void openSettings() {
        startActivity(new Intent(this, GroupInfoActivity.class).putExtra(TUIChatConstants.GROUP_ID, chatId));
    }
}
