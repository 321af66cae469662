/*
 * Forwards the result of each message the chat module sends to the listeners registered on the
 * shared instance. init subscribes getInstance() to both the success and failure sub-keys, so
 * events reach the singleton whichever object init is called on. onNotifyEvent takes the message
 * from the event parameters, decides success or failure from the sub-key, and calls every
 * listener. Listeners can register and unregister at any time.
 */
package com.tencent.qcloud.tuikit.tuigroupnoteplugin;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.annotations.TUIInitializerDependency;
import com.tencent.qcloud.tuicore.annotations.TUIInitializerID;
import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuicore.interfaces.TUIInitializer;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuigroupnoteplugin.interfaces.MessageSendListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The group-note plugin: hands the chat module's send results (TUIChatConstants.EVENT_KEY_MESSAGE_SEND)
 * to its message send listeners.
 */
@TUIInitializerID("TUIGroupNotePlugin")
@TUIInitializerDependency("TUIChat")
public class TUIGroupNoteService implements TUIInitializer, ITUINotification {
    private static TUIGroupNoteService instance;
    private final List<MessageSendListener> sendListeners = new CopyOnWriteArrayList<>();

    public static synchronized TUIGroupNoteService getInstance() {
        if (instance == null) {
            instance = new TUIGroupNoteService();
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        // Both sub-keys go to one handler, and onNotifyEvent tells them apart by subKey.
        TUICore.registerEvent(TUIChatConstants.EVENT_KEY_MESSAGE_SEND, TUIChatConstants.EVENT_SUB_KEY_SEND_SUCCESS, getInstance());
        TUICore.registerEvent(TUIChatConstants.EVENT_KEY_MESSAGE_SEND, TUIChatConstants.EVENT_SUB_KEY_SEND_FAILED, getInstance());
    }

    public void addMessageSendListener(MessageSendListener listener) {
        // Null and repeated listeners are ignored, so each registered listener hears each event
        // once.
        if (listener != null && !sendListeners.contains(listener)) {
            sendListeners.add(listener);
        }
    }

    public void removeMessageSendListener(MessageSendListener listener) {
        sendListeners.remove(listener);
    }

    @Override
    public void onNotifyEvent(String key, String subKey, Map<String, Object> param) {
        // A missing parameter map or message drops the event, and no listener is told.
        V2TIMMessage message = param == null ? null : (V2TIMMessage) param.get(TUIChatConstants.MESSAGE);
        if (message == null) {
            return;
        }
        // Any sub-key other than the success one counts as a failure.
        boolean success = TUIChatConstants.EVENT_SUB_KEY_SEND_SUCCESS.equals(subKey);
        // The copy-on-write list lets a listener remove itself during this loop without a
        // ConcurrentModificationException. The loop sees the list as it stood when iteration
        // began.
        for (MessageSendListener listener : sendListeners) {
            if (success) {
                listener.onSendSuccess(message);
            } else {
                listener.onSendFailed(message);
            }
        }
    }
}
