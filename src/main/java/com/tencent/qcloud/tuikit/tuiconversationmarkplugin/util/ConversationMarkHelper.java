/*
 * Static helpers for the conversation mark plugin turn IM SDK conversations into ConversationInfo
 * objects with folding cleared, and tidy lists of conversations and groups. They also map the mark
 * group name to its numeric value and ask the SDK whether marking may be used.
 * checkMarkPluginSupport starts its second ability check only from the first check's success
 * callback. Results reach callers only through IUIKitCallback, and no state is kept beyond the log
 * tag.
 */
package com.tencent.qcloud.tuikit.tuiconversationmarkplugin.util;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationGroupBean;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.commonutil.ConversationUtils;
import com.tencent.qcloud.tuikit.tuiconversationmarkplugin.ConversationMarkConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

public class ConversationMarkHelper {
    private static final String TAG = "ConversationMarkHelper";

    public static String getTag() {
        return TAG;
    }

    /**
     * A null input yields an empty list, not null. Elements map in order through
     * convertConversation, so a null element becomes a null entry.
     */
    public static List<ConversationInfo> toConversationInfoList(List<V2TIMConversation> imConversationList) {
        ArrayList<ConversationInfo> conversationInfoList = new ArrayList<>();
        if (imConversationList != null) {
            for (V2TIMConversation imConversation : imConversationList) {
                conversationInfoList.add(convertConversation(imConversation));
            }
        }
        return conversationInfoList;
    }

    /**
     * Changes the given list in place, so the list must support clear and addAll. Equality follows
     * the elements' equals and hashCode, so [a, b, a] becomes [a, b].
     */
    public static void removeDuplicates(List<?> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // keeps the first occurrence of each element in its original order
        LinkedHashSet set = new LinkedHashSet<>(list);
        list.clear();
        list.addAll(set);
    }

    /**
     * Returns null for a null conversation or when the common converter yields null. Otherwise the
     * mark fold flag is set to false.
     */
    public static ConversationInfo convertConversation(V2TIMConversation conversation) {
        if (conversation == null) {
            return null;
        }       
        ConversationInfo conversationInfo = ConversationUtils.convertV2TIMConversation(conversation);
       
        if (conversationInfo == null) {
            return conversationInfo;
        }
        conversationInfo.setMarkFold(false);
        return conversationInfo;
    }

    /**
     * Sorts in place by ascending weight, so weights 3, 1, 2 end as 1, 2, 3. Collections.sort is
     * stable, so groups with equal weight keep their prior order.
     */
    public static void sortGroupsByWeight(List<ConversationGroupBean> conversationGroupBeans) {
        Collections.sort(conversationGroupBeans, new Comparator<ConversationGroupBean>() {
            @Override
            public int compare(ConversationGroupBean o1, ConversationGroupBean o2) {
                return o1.getWeight() - o2.getWeight();
            }
        });
    }

    public static String getMarkName(long markValue) {
        String markName = ConversationMarkConstants.MARK_GROUP_NAME;
        if (markValue == ConversationMarkConstants.MARK_VALUE) {
            markName = ConversationMarkConstants.MARK_GROUP_NAME;
        }

        return markName;
    }

    /**
     * Only a name equal to the mark group name maps to MARK_VALUE; every other name gives -1.
     */
    public static long getMarkValue(String markName) {
        long markValue = -1L;
        if (TextUtils.equals(markName, ConversationMarkConstants.MARK_GROUP_NAME)) {
            markValue = ConversationMarkConstants.MARK_VALUE;
        }

        return markValue;
    }

    /**
     * The callback only ever receives onSuccess(true), and only when both checks report enabled.
     * If an ability is disabled, nothing is called, and either error is logged without reaching
     * the callback.
     */
    public static void checkMarkPluginSupport(IUIKitCallback<Boolean> callBack) {
        // the conversation mark ability must be enabled before the plugin ability is checked
        checkAbilityEnabled(512L, new IUIKitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean enabled) {
                if (enabled) {
                    checkAbilityEnabled(68719476736L, new IUIKitCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean enabled) {
                            if (enabled && callBack != null) {
                                callBack.onSuccess(true);
                            }
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            MarkPluginLogger.e(TAG, "CONVERSATION_MARK_PLUGIN_ABILITY error code = " + errCode + ", errMsg" + errMsg);
                        }
                    });
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                MarkPluginLogger.e(TAG, "CONVERSATION_MARK_ABILITY error code = " + errCode + ", errMsg" + errMsg);
            }
        });
    }

    /**
     * Calls the SDK experimental API isCommercialAbilityEnabled with the given flag. A success
     * result is read as an Integer, and any value above zero means enabled, so 1 gives true and 0
     * gives false. Failures go to notifyError.
     */
    public static void checkAbilityEnabled(long ability, IUIKitCallback<Boolean> callBack) {
        V2TIMManager.getInstance().callExperimentalAPI("isCommercialAbilityEnabled", ability, new V2TIMValueCallback<Object>() {
            @Override
            public void onError(int code, String desc) {
                notifyError(callBack, code, desc);
            }

            @Override
            public void onSuccess(Object object) {
                boolean enabled = (Integer) object > 0;
                if (null != callBack) {
                    callBack.onSuccess(enabled);
                }
            }
        });
    }


    /**
     * Does nothing when the callback is null. Otherwise it rewrites the description with
     * ErrorMessageConverter, using the code, before calling onError with the caller's module.
     */
    public static <T> void notifyErrorWithModule(IUIKitCallback<T> callback, String module, int errCode, String errDesc) {
        if (null != callback) {
            errDesc = ErrorMessageConverter.convertIMError(errCode, errDesc);
            callback.onError(module, errCode, errDesc);
        }
    }

    /**
     * Works like notifyErrorWithModule, except that it always passes a null module.
     */
    public static <T> void notifyError(IUIKitCallback<T> callback, int errCode, String errDesc) {
        if (null != callback) {
            errDesc = ErrorMessageConverter.convertIMError(errCode, errDesc);
            callback.onError(null, errCode, errDesc);
        }
    }
}
