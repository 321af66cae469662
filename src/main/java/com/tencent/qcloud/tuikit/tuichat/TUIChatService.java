/*
 * Acts as the chat module's single entry point. TUICore finds it by service name once init has
 * registered the shared instance, and other modules reach it through onCall. Both the onCall path
 * and the chat pages send through sendMessage, which wraps the caller's callback so the send event
 * fires before the caller hears the outcome, on success and on failure. Chat pages report
 * themselves through chatOpened and chatClosed, and exitChat walks that list. The bridge callback
 * is held here so the pages can reach the app.
 */
package com.tencent.qcloud.tuikit.tuichat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.annotations.TUIInitializerID;
import com.tencent.qcloud.tuicore.interfaces.ITUIService;
import com.tencent.qcloud.tuicore.interfaces.TUIInitializer;
import com.tencent.qcloud.tuikit.tuichat.classicui.interfaces.ChatBridgeCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The chat module: registered in TUICore as "TUIChatService" with the calls "sendMessage" (chatType,
 * chatId, messageContent: sent as a custom message; answers its id) and "exitChat" (chatId: closes
 * its open chat pages). Every message it sends raises TUIChatConstants.EVENT_KEY_MESSAGE_SEND.
 */
@TUIInitializerID("TUIChat")
public class TUIChatService implements TUIInitializer, ITUIService {
    /**
     * The key under which init registers this service with TUICore, and the one other modules use
     * to reach onCall.
     */
    public static final String SERVICE_NAME = "TUIChatService";

    /**
     * Created lazily inside the synchronized getInstance, so init and every page share this one
     * object.
     */
    private static TUIChatService instance;
    /**
     * Null until the app sets it; every reader in the pages checks for null before calling it.
     */
    private ChatBridgeCallback chatBridgeCallback;
    /**
     * Pages now open, in the order they opened; each stays here from its onCreate to its
     * onDestroy.
     */
    private final List<Activity> openChats = new ArrayList<>();

    public static synchronized TUIChatService getInstance() {
        if (instance == null) {
            instance = new TUIChatService();
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        // Registers the shared instance rather than this object, so the registered service is the
        // same one the pages reach through getInstance, even if TUICore created this object
        // separately.
        TUICore.registerService(SERVICE_NAME, getInstance());
    }

    public void setChatBridgeCallback(ChatBridgeCallback callback) {
        chatBridgeCallback = callback;
    }

    public ChatBridgeCallback getChatBridgeCallback() {
        return chatBridgeCallback;
    }

    @Override
    public Object onCall(String method, Map<String, Object> param) {
        if ("sendMessage".equals(method)) {
            String chatId = (String) param.get(TUIChatConstants.CHAT_ID);
            String content = (String) param.get("messageContent");
            // The content string becomes the custom data as UTF-8 bytes; this form of
            // createCustomMessage sets no description.
            V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(content.getBytes(StandardCharsets.UTF_8));
            // Integer.equals matches only a boxed Integer equal to CHAT_TYPE_GROUP, so a Long, a
            // String or a missing chatType all send to a user.
            boolean isGroup = Integer.valueOf(TUIChatConstants.CHAT_TYPE_GROUP).equals(param.get(TUIChatConstants.CHAT_TYPE));
            // No callback is passed: the caller gets only the message id and learns the outcome
            // from the send event.
            return sendMessage(message, chatId, isGroup, null);
        }
        if ("exitChat".equals(method)) {
            String chatId = (String) param.get(TUIChatConstants.CHAT_ID);
            // Iterates a copy so openChats can change through chatClosed without disturbing this
            // loop; every page of that id is finished, one-to-one or group, since only the id is
            // compared.
            for (Activity chat : new ArrayList<>(openChats)) {
                // TextUtils.equals treats two nulls as equal, so a null chatId also finishes pages
                // opened without a chat id extra.
                if (TextUtils.equals(chatId, chat.getIntent().getStringExtra(TUIChatConstants.CHAT_ID))) {
                    chat.finish();
                }
            }
        }
        // exitChat and every unknown method answer null.
        return null;
    }

    /** Sends to the user or group chatId; answers the message id (callback may be null). */
    public String sendMessage(V2TIMMessage message, String chatId, boolean isGroup, V2TIMSendCallback<V2TIMMessage> callback) {
        // A user chat passes chatId as the receiver with a null group, and a group chat does the
        // reverse; priority is the default, onlineUserOnly is false and offline push info is null.
        return V2TIMManager.getMessageManager().sendMessage(message, isGroup ? null : chatId, isGroup ? chatId : null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        // The success event carries the message the SDK reports as sent, while the
                        // failure event below carries the message that was passed in.
                        notifySent(TUIChatConstants.EVENT_SUB_KEY_SEND_SUCCESS, sent);
                        if (callback != null) {
                            callback.onSuccess(sent);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        notifySent(TUIChatConstants.EVENT_SUB_KEY_SEND_FAILED, message);
                        if (callback != null) {
                            callback.onError(code, desc);
                        }
                    }
                });
    }

    private void notifySent(String subKey, V2TIMMessage message) {
        // The event map holds only the message under TUIChatConstants.MESSAGE; listeners tell
        // success from failure by subKey.
        TUICore.notifyEvent(TUIChatConstants.EVENT_KEY_MESSAGE_SEND, subKey, Collections.singletonMap(TUIChatConstants.MESSAGE, message));
    }

    /** Called by a chat page when it opens and closes, for "exitChat". */
    public void chatOpened(Activity chat) {
        // Duplicates are not checked: an activity added twice stays in the list after one
        // chatClosed, because remove drops only the first match.
        openChats.add(chat);
    }

    public void chatClosed(Activity chat) {
        openChats.remove(chat);
    }

    /** Opens the chat with a user (chatType 1) or a group (2). */
    public static void startChat(String chatId, String chatName, int chatType) {
        Bundle bundle = new Bundle();
        bundle.putString(TUIChatConstants.CHAT_ID, chatId);
        bundle.putString(TUIChatConstants.CHAT_NAME, chatName);
        bundle.putInt(TUIChatConstants.CHAT_TYPE, chatType);
        // Only CHAT_TYPE_GROUP opens the group page; any other chatType value opens the one-to-one
        // page. The bundle holds the extras the page reads in onCreate.
        TUICore.startActivity(chatType == TUIChatConstants.CHAT_TYPE_GROUP ? "TUIGroupChatActivity" : "TUIC2CChatActivity", bundle);
    }
}
