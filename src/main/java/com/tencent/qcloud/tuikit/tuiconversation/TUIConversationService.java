/*
 * Bridges the IM SDK's conversation events to the kit's own listeners and exposes a TUICore
 * service entry. The singleton is made lazily, and its IM listener is registered once, at that
 * moment. Each event is then converted to ConversationInfo lists once and fanned out to every
 * registered listener. init registers the same instance under SERVICE_NAME, which makes onCall
 * reachable by name.
 */
package com.tencent.qcloud.tuikit.tuiconversation;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.annotations.TUIInitializerID;
import com.tencent.qcloud.tuicore.interfaces.ITUIService;
import com.tencent.qcloud.tuicore.interfaces.TUIInitializer;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.commonutil.ConversationUtils;
import com.tencent.qcloud.tuikit.tuiconversation.interfaces.ConversationEventListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The conversation module: registered in TUICore as "TUIConversationService" with the call
 * "deleteConversation" (conversationId); hands the IM's conversation changes to its listeners.
 */
@TUIInitializerID("TUIConversation")
public class TUIConversationService implements TUIInitializer, ITUIService {
    public static final String SERVICE_NAME = "TUIConversationService";

    /**
     * Created by getInstance; init registers this same instance, so TUICore and direct callers
     * share one listener list.
     */
    private static TUIConversationService instance;
    /**
     * Copy-on-write, so a listener may add or remove itself while an event is being delivered
     * without a ConcurrentModificationException.
     */
    private final List<ConversationEventListener> listeners = new CopyOnWriteArrayList<>();

    private final V2TIMConversationListener imListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            // Converted once and the same list object shared by every listener; the conversion
            // drops entries without an id.
            List<ConversationInfo> infos = ConversationUtils.convertV2TIMConversationList(conversationList);
            for (ConversationEventListener listener : listeners) {
                listener.onNewConversation(infos);
            }
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            List<ConversationInfo> infos = ConversationUtils.convertV2TIMConversationList(conversationList);
            for (ConversationEventListener listener : listeners) {
                listener.onConversationChanged(infos);
            }
        }

        @Override
        public void onConversationDeleted(List<String> conversationIDList) {
            // Ids are passed on as the SDK gives them, without conversion.
            for (ConversationEventListener listener : listeners) {
                listener.onConversationDeleted(conversationIDList);
            }
        }
    };

    /**
     * Synchronized so two first callers cannot create two instances and register the IM listener
     * twice.
     */
    public static synchronized TUIConversationService getInstance() {
        if (instance == null) {
            instance = new TUIConversationService();
            V2TIMManager.getConversationManager().addConversationListener(instance.imListener);
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        TUICore.registerService(SERVICE_NAME, getInstance());
    }

    @Override
    public Object onCall(String method, Map<String, Object> param) {
        // Other method names fall through to return null, and the deletion's outcome is not
        // reported.
        if ("deleteConversation".equals(method)) {
            V2TIMManager.getConversationManager().deleteConversation((String) param.get("conversationId"), null);
        }
        return null;
    }

    public void addConversationEventListener(ConversationEventListener listener) {
        // Ignores null and duplicates, so each listener receives every event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConversationEventListener(ConversationEventListener listener) {
        listeners.remove(listener);
    }
}
