/*
 * Makes the base chat page a one-to-one chat. Its settings button opens the user detail settings
 * page by its TUICore name, passing the chat's id and name plus a "from" value of "chat".
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;

/** The chat with one user; its settings are the app's UserDetailSettingActivity. */
public class TUIC2CChatActivity extends TUIBaseChatActivity {

    @Override
    protected boolean isGroup() {
        return false;
    }

    @Override
    protected void openSettings() {
        Bundle bundle = new Bundle();
        bundle.putString(TUIChatConstants.CHAT_ID, chatId);
        bundle.putString(TUIChatConstants.CHAT_NAME, chatName);
        bundle.putString("from", "chat");
        TUICore.startActivity(this, "UserDetailSettingActivity", bundle, -1);
    }
}
