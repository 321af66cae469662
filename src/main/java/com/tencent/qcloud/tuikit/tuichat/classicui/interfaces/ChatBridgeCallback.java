package com.tencent.qcloud.tuikit.tuichat.classicui.interfaces;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/** What the chat pages hand to the app (set through TUIChatService.setChatBridgeCallback). */
public interface ChatBridgeCallback {
    /** An action needs a logged-in user and there is none. */
    void onNotLoggedIn();

    /** The user chose "favourite" on a message. */
    void onFavorite(TUIMessageBean messageBean);

    /** The follow-up choice after a favourite: result true to open the favourites, false to stay. */
    void onFavoriteOptionClicked(String messageId, boolean result);
}
