package com.tencent.qcloud.tuikit.tuiconversationmarkplugin;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMConversationOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.annotations.TUIInitializerDependency;
import com.tencent.qcloud.tuicore.annotations.TUIInitializerID;
import com.tencent.qcloud.tuicore.interfaces.ITUIExtension;
import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionEventListener;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuicore.interfaces.TUIInitializer;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragmentContainer;
import com.tencent.qcloud.tuikit.tuiconversationmarkplugin.util.ConversationMarkHelper;
import com.tencent.qcloud.tuikit.tuiconversationmarkplugin.util.MarkPluginLogger;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The conversation-mark plugin: once a login finds the mark abilities granted, a conversation's
 * long-press menu offers to mark it (ConversationMarkConstants.MARK_VALUE) or to clear the mark.
 */
@TUIInitializerID("TUIConversationMarkPlugin")
@TUIInitializerDependency("TUIConversation")
public class TUIConversationMarkService implements TUIInitializer, ITUINotification, ITUIExtension {
    private static TUIConversationMarkService instance;
    private boolean supportAbility;

    public static synchronized TUIConversationMarkService getInstance() {
        if (instance == null) {
            instance = new TUIConversationMarkService();
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        TUICore.registerEvent("eventLoginStateChanged", "eventSubKeyUserLoginSuccess", getInstance());
        TUICore.registerExtension(TUIConversationFragmentContainer.POP_MENU_EXTENSION, getInstance());
    }

    @Override
    public void onNotifyEvent(String key, String subKey, Map<String, Object> param) {
        supportAbility = false;
        ConversationMarkHelper.checkMarkPluginSupport(new IUIKitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean supported) {
                supportAbility = supported;
            }
        });
    }

    @Override
    public List<TUIExtensionInfo> onGetExtension(String extensionID, Map<String, Object> param) {
        if (!supportAbility || !TextUtils.equals(extensionID, TUIConversationFragmentContainer.POP_MENU_EXTENSION)
                || param == null || !(param.get("keyConversationInfo") instanceof ConversationInfo)) {
            return null;
        }
        ConversationInfo info = (ConversationInfo) param.get("keyConversationInfo");
        boolean marked = info.getMarkList().contains(ConversationMarkConstants.MARK_VALUE);
        TUIExtensionInfo extensionInfo = new TUIExtensionInfo();
        extensionInfo.setText(TUIConfig.getAppContext().getString(marked ? R.string.conversation_unmark : R.string.conversation_mark,
                ConversationMarkConstants.MARK_GROUP_NAME));
        extensionInfo.setWeight(400);
        extensionInfo.setExtensionListener(new TUIExtensionEventListener() {
            @Override
            public void onClicked(Map<String, Object> p) {
                markConversation(info.getConversationId(), !marked, new IUIKitCallback<Void>() {
                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        ToastUtil.toastShortMessage(errMsg);
                    }
                });
            }
        });
        return Collections.singletonList(extensionInfo);
    }

    /** Sets (mark) or clears the plugin's mark on the conversation. */
    public void markConversation(String conversationId, boolean mark, IUIKitCallback<Void> callback) {
        V2TIMManager.getConversationManager().markConversation(Collections.singletonList(conversationId),
                ConversationMarkConstants.MARK_VALUE, mark, new V2TIMValueCallback<List<V2TIMConversationOperationResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMConversationOperationResult> results) {
                        V2TIMConversationOperationResult result = results.get(0);
                        if (result.getResultCode() != 0) {
                            onError(result.getResultCode(), result.getResultInfo());
                        } else if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        MarkPluginLogger.e(ConversationMarkHelper.getTag(), "markConversation " + code + " " + desc);
                        ConversationMarkHelper.notifyError(callback, code, desc);
                    }
                });
    }
}
