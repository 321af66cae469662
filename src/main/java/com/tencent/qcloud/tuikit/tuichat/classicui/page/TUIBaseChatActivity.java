/*
 * Runs one chat page. onCreate reads the chat id, wires the buttons, registers an SDK message
 * listener and registers the page with TUIChatService, then loads up to 100 earlier messages.
 * History, incoming messages for this chat and this page's own sent messages all go through add,
 * which appends parsed beans to the list behind the adapter and clears the unread count.
 * Subclasses choose user or group and the settings page. A contact card arrives from a picker page
 * as an EventBus event, heard only between a press of the card button and the next onResume.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.bean.VCardEvent;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.classicui.interfaces.ChatBridgeCallback;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A chat with a user or a group (extras chatId, chatName): its messages, oldest first, new ones as
 * they come, a text input, a contact card to send, "favourite" on a long-pressed message and the chat's settings.
 */
public abstract class TUIBaseChatActivity extends Activity {
    /**
     * Asked for once, in onCreate; loadHistory is never called again, so older messages are not
     * fetched.
     */
    private static final int HISTORY_COUNT = 100;

    protected String chatId;
    protected String chatName;
    private EditText input;
    /**
     * The adapter reads this list directly, so every change goes through add, which notifies it.
     */
    private final List<TUIMessageBean> messages = new ArrayList<>();
    private ArrayAdapter<TUIMessageBean> adapter;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // A group chat takes any message with this group id. A user chat takes only messages
            // with no group id whose sender is chatId, so that user's messages in groups are left
            // out.
            if (isGroup() ? chatId.equals(msg.getGroupID()) : msg.getGroupID() == null && chatId.equals(msg.getSender())) {
                add(Collections.singletonList(msg));
            }
        }
    };

    protected abstract boolean isGroup();

    /** Opens the chat's settings page. */
    protected abstract void openSettings();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        chatId = getIntent().getStringExtra(TUIChatConstants.CHAT_ID);
        chatName = getIntent().getStringExtra(TUIChatConstants.CHAT_NAME);
        TitleBarLayout titleBar = findViewById(R.id.chat_title_bar);
        // Falls back to the id when no name was passed.
        titleBar.setTitle(TextUtils.isEmpty(chatName) ? chatId : chatName, ITitleBarLayout.Position.MIDDLE);
        // The right slot shows the settings text and opens the subclass's settings page.
        titleBar.setTitle(getString(R.string.chat_settings), ITitleBarLayout.Position.RIGHT);
        titleBar.setOnRightClickListener(v -> openSettings());
        input = findViewById(R.id.chat_input);
        findViewById(R.id.chat_send).setOnClickListener(v -> send());
        findViewById(R.id.chat_card).setOnClickListener(v -> {
            // this chat hears the card picked next; onResume stops listening once the picker is left
            if (!EventBus.getDefault().isRegistered(this)) {
                // Registering only when not yet registered avoids EventBus failing on a second
                // register if the button is pressed twice.
                EventBus.getDefault().register(this);
            }
            TUICore.startActivity(this, "VCardkListActivity", null, -1);
        });
        ListView list = findViewById(R.id.chat_message_list);
        adapter = new ArrayAdapter<TUIMessageBean>(this, android.R.layout.simple_list_item_1, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter yields a simple_list_item_1 TextView; its text is then
                // replaced.
                TextView view = (TextView) super.getView(position, convertView, parent);
                TUIMessageBean bean = getItem(position);
                String text = ChatMessageParser.getDisplayString(bean);
                V2TIMMessage message = bean.getV2TIMMessage();
                boolean tips = message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS;
                // Tips lines show their event text alone; every other message is prefixed with its
                // sender name through the chat_message_format string.
                view.setText(tips ? text : getString(R.string.chat_message_format, ChatMessageParser.senderName(message), text));
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            // Positions match messages because the adapter wraps this same list.
            showMessageMenu(messages.get(position));
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
        // Registered before the history loads, so messages that arrive during the load are shown
        // too, ahead of the history, which is appended when it comes.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        // Lets exitChat find and finish this page; onDestroy removes it.
        TUIChatService.getInstance().chatOpened(this);
        loadHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs first on return from the picker, so a card posted after the picker has closed
        // is not heard.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Sends the contact card picked on VCardkListActivity; the list shows it by the card's nick. */
    @Subscribe
    public void onCard(VCardEvent event) {
        // The card JSON is parsed as a generic map only to read nick.
        Object nick = new Gson().fromJson(event.getCardJson(), Map.class).get("nick");
        // The raw card JSON is the custom data and the formatted nick is the description, which
        // getDisplayString shows in brackets; the extension is null. The send is not typed, so the
        // input is left alone.
        send(V2TIMManager.getMessageManager().createCustomMessage(event.getCardJson().getBytes(StandardCharsets.UTF_8),
                getString(R.string.chat_card_format, nick), null), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the SDK stops delivering to this page.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        TUIChatService.getInstance().chatClosed(this);
    }

    private void loadHistory() {
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> history) {
                // The list is reversed so the fetched history is appended oldest first, with the
                // newest at the bottom.
                Collections.reverse(history);
                add(history);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(ErrorMessageConverter.convertIMError(code, desc));
            }
        };
        if (isGroup()) {
            // A null last message starts the fetch from the newest message.
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatId, HISTORY_COUNT, null, callback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatId, HISTORY_COUNT, null, callback);
        }
    }

    /** Shows the messages after those shown and marks the chat read. */
    private void add(List<V2TIMMessage> list) {
        for (V2TIMMessage message : list) {
            messages.add(ChatMessageParser.parseMessage(message));
        }
        adapter.notifyDataSetChanged();
        // The chat id with "group_" or "c2c_" in front; for example, user chat u1 gives "c2c_u1".
        String conversationId = (isGroup() ? "group_" : "c2c_") + chatId;
        // Runs on every add, so history, each received message and each sent one all clear the
        // unread count; the null callback ignores the outcome.
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(conversationId, null);
    }

    private void send() {
        String text = input.getText().toString();
        // Blank input, even all spaces, sends nothing; non-blank text is sent untrimmed.
        if (!TextUtils.isEmpty(text.trim())) {
            send(V2TIMManager.getMessageManager().createTextMessage(text), true);
        }
    }

    /** Sends the message to this chat and shows it; typed ones clear the input once sent. */
    private void send(V2TIMMessage message, boolean typed) {
        // Without a login nothing is sent, and loggedIn has already told the app if a bridge is
        // set.
        if (!loggedIn()) {
            return;
        }
        TUIChatService.getInstance().sendMessage(message, chatId, isGroup(), new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage sent) {
                // The input clears only after success, so a failed send keeps the text for another
                // try.
                if (typed) {
                    input.setText("");
                }
                // A sent message is appended here, from the send callback, and not from
                // msgListener.
                add(Collections.singletonList(sent));
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(ErrorMessageConverter.convertIMError(code, desc));
            }
        });
    }

    /** True when a user is logged in; else the app hears onNotLoggedIn. */
    private boolean loggedIn() {
        ChatBridgeCallback bridge = TUIChatService.getInstance().getChatBridgeCallback();
        // The bridge is told only when it is set; without a bridge, a logged-out user simply sends
        // nothing.
        if (V2TIMManager.getInstance().getLoginUser() == null && bridge != null) {
            bridge.onNotLoggedIn();
        }
        return V2TIMManager.getInstance().getLoginUser() != null;
    }

    private void showMessageMenu(TUIMessageBean bean) {
        // Read when the menu opens, so a bridge set while the menu is showing is not seen by this
        // menu.
        ChatBridgeCallback bridge = TUIChatService.getInstance().getChatBridgeCallback();
        new AlertDialog.Builder(this).setItems(new String[] {getString(R.string.chat_favorite)}, (dialog, which) -> {
            // Without a bridge the favourite choice does nothing; without a login, loggedIn
            // reports to the bridge and the choice stops here.
            if (bridge == null || !loggedIn()) {
                return;
            }
            // The app gets the bean first; the second dialog opens straight after, without waiting
            // for any answer.
            bridge.onFavorite(bean);
            String messageId = bean.getV2TIMMessage().getMsgID();
            // Both buttons pass the same message id: true from the view button, false from the
            // confirm button.
            new AlertDialog.Builder(this).setMessage(R.string.chat_favorite_done)
                    .setPositiveButton(R.string.chat_favorite_view, (d, w) -> bridge.onFavoriteOptionClicked(messageId, true))
                    .setNegativeButton(R.string.tuicore_confirm, (d, w) -> bridge.onFavoriteOptionClicked(messageId, false))
                    .show();
        }).show();
    }
}
