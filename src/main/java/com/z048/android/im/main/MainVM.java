package com.z048.android.im.main;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.z048.android.basekit.BaseViewModel;
import com.z048.android.data.app.RemoteAppConfig;
import com.z048.android.data.app.RemoteAppConfigMgr;
import com.z048.android.data.app.UserSettingBeen;
import com.z048.android.data.app.UserSettingConfigData;
import com.z048.android.data.net.HttpApi;
import com.z048.android.data.net.base.ZSubscriber;
import com.z048.android.im.R;
import com.z048.android.im.main.tab.TabBean;
import com.z048.android.im.main.tab.TabType;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** The start and home screens' model: the tabs, the app's and the user's settings, favourites. */
public class MainVM extends BaseViewModel {

    /**
     * The tabs in TabType order. The conversations' badge counts unread messages and can be dragged
     * away; the contacts' counts friend requests.
     */
    public List<TabBean> onCreateTabList() {
        TabBean conversation = new TabBean(TabType.CONVERSATION.type, R.string.tab_conversation_tab_text, R.drawable.selector_tab_chat);
        conversation.showUnread = true;
        conversation.unreadClearEnable = true;
        TabBean contacts = new TabBean(TabType.CONTACTS.type, R.string.tab_contact_tab_text, R.drawable.selector_tab_contact);
        contacts.showUnread = true;
        return Arrays.asList(conversation, contacts, new TabBean(TabType.ME.type, R.string.tab_me, R.drawable.selector_tab_me));
    }

    /** Loads the app's settings into RemoteAppConfigMgr. */
    public void getAppConfig() {
        HttpApi.get().getAppConfig(new ZSubscriber<RemoteAppConfig>() {
            @Override
            public void accept(RemoteAppConfig config) {
                RemoteAppConfigMgr.setConfig(config);
            }
        });
    }

    /** Loads the user's privacy settings into UserSettingConfigData. */
    public void getSettingConfig() {
        HttpApi.get().queryUserSetting(new ZSubscriber<UserSettingBeen>() {
            @Override
            public void accept(UserSettingBeen settings) {
                UserSettingConfigData.setAppConfig(settings);
            }
        });
    }

    /** Keeps the message among the user's favourites on the server: its text, type, sender and id. */
    public void favoriteMessage(TUIMessageBean messageBean) {
        V2TIMMessage message = messageBean.getV2TIMMessage();
        String content = message.getTextElem() != null ? message.getTextElem().getText()
                : message.getCustomElem() != null ? new String(message.getCustomElem().getData(), StandardCharsets.UTF_8) : "";
        HttpApi.get().favorite(content, message.getElemType(), message.getSender(), message.getMsgID(), new ZSubscriber<String>() {
            @Override
            public void accept(String id) {
                t("收藏成功");
            }

            @Override
            public void onError(Throwable e) {
                t(e.getMessage());
            }
        });
    }
}
