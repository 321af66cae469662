/*
 * Keeps one group note in a GroupNoteBean and moves it between the chat layer, the IM message that
 * carries the note, and that message's extensions. loadFromMessage parses a message into the bean.
 * When the message was sent, it finds the original note message by ID or falls back to a query by
 * sequence, and mergeExtensions folds the returned key/value extensions into the bean's settings
 * and item list. sendNoteMessage builds the note JSON and sends it through TUICore's
 * "TUIChatService", then waits for a listener event whose message ID matches. The noteBean,
 * originalMessage, sending and sentMessageID fields are shared by these paths, so one provider
 * serves one note at a time.
 */
package com.tencent.qcloud.tuikit.tuigroupnoteplugin.provider;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCompleteCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageExtension;
import com.tencent.imsdk.v2.V2TIMMessageExtensionResult;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuigroupnoteplugin.TUIGroupNoteService;
import com.tencent.qcloud.tuikit.tuigroupnoteplugin.bean.GroupNoteBean;
import com.tencent.qcloud.tuikit.tuigroupnoteplugin.interfaces.MessageSendListener;
import com.tencent.qcloud.tuikit.tuigroupnoteplugin.util.CallbackHelper;
import com.tencent.qcloud.tuikit.tuigroupnoteplugin.util.GroupNoteConverter;
import com.tencent.qcloud.tuikit.tuigroupnoteplugin.util.GroupNoteLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupNoteProvider {

    private static final String TAG = "GroupNoteProvider";

    /**
     * Holds the ID returned by the chat service's sendMessage call. The send listener compares
     * each reported message against it, and every send overwrites it.
     */
    private String sentMessageID;

    /**
     * Set to true just before the chat service call and cleared by the listener when the matching
     * success or failure arrives. While it is true, sendMessage returns at once without sending
     * and without calling back.
     */
    private boolean sending = false;

    /**
     * Starts as an empty bean rather than null. setGroupNoteBean ignores null and loadFromMessage
     * assigns only a non-null converted bean, so the field itself is never null.
     */
    private GroupNoteBean noteBean = new GroupNoteBean();
    /**
     * This is the message whose extensions hold the note's items and config. It is set by
     * setOriginalMessage or by a successful send, and mergeExtensions deletes stale extensions
     * from it.
     */
    private V2TIMMessage originalMessage;

    public String getTitle() {
        return noteBean.getTitle();
    }

    public String getDescription() {
        return noteBean.getDescription();
    }

    public List<GroupNoteBean.GroupNoteItem> getItemList() {
        return noteBean.getItemList();
    }

    public String getCreator() {
        return noteBean.getCreator();
    }

    public long getDeadline() {
        return noteBean.getGroupNoteSettings().getDeadline();
    }

    public int getShowLineNum() {
        return noteBean.getShowLineNum();
    }

    public String getFormat() {
        return noteBean.getFormat();
    }

    public String getGroupID() {
        return noteBean.getGroupID();
    }

    public String getOriginalMessageID() {
        return noteBean.getOriginalMessageID();
    }

    public long getOriginalMessageSequence() {
        return noteBean.getOriginalMessageSequence();
    }

    public void setOriginalMessage(V2TIMMessage message) {
        this.originalMessage = message;
    }

    public V2TIMMessage getOriginalMessage() {
        return originalMessage;
    }

    /**
     * A null argument keeps the current bean, which preserves the non-null rule on noteBean.
     */
    public void setGroupNoteBean(GroupNoteBean noteBean) {
        if (noteBean == null) {
            return;
        }
        this.noteBean = noteBean;
    }

    public void setTitle(String title) {
        noteBean.setTitle(title);
    }

    public void setDescription(String description) {
        noteBean.setDescription(description);
    }

    public void setShowLineNum(int showLineNum) {
        noteBean.setShowLineNum(showLineNum);
    }

    public void setFormat(String format) {
        noteBean.setFormat(format);
    }

    public void setGroupNoteSettings(GroupNoteBean.GroupNoteSettings groupNoteSettings) {
        noteBean.setGroupNoteSettings(groupNoteSettings);
    }

    public boolean isNotificationEnabled() {
        return noteBean.getGroupNoteSettings().isEnableNotification();
    }

    public boolean isMultipleSubmissionEnabled() {
        return noteBean.getGroupNoteSettings().isEnableMultipleSubmission();
    }

    public void setNotificationEnabled(boolean enabled) {
        noteBean.getGroupNoteSettings().setEnableNotification(enabled);
    }

    public void setMultipleSubmissionEnabled(boolean enabled) {
        noteBean.getGroupNoteSettings().setEnableMultipleSubmission(enabled);
    }

    /**
     * True only when a message is held and its ID equals the original ID recorded in the bean. A
     * held message whose ID differs, such as a tips message, gives false.
     */
    public boolean isOriginalMessage() {
        return originalMessage != null && TextUtils.equals(noteBean.getOriginalMessageID(), originalMessage.getMsgID());
    }

    /**
     * The custom data is JSON whose "content" value is itself parsed as JSON. optString returns
     * the JSON text of a nested object, so both an object and a string form parse. Only when that
     * inner object has no "original_msg_id", or an empty one, is this message recorded as the
     * original, with its ID and sequence. Otherwise the bean is left unchanged.
     */
    public void initOriginalMessageInfo(V2TIMMessage message) {
        V2TIMCustomElem customElem = message.getCustomElem();
        if (customElem == null || customElem.getData() == null || customElem.getData().length == 0) {
            return;
        }

        String cloudData = new String(customElem.getData());
        try {
            JSONObject cloudObj = new JSONObject(cloudData);
            String data = cloudObj.optString("content");
            JSONObject jsonObject = new JSONObject(data);
            String originalMessageID = jsonObject.optString("original_msg_id");
            // buildNoteJson writes "" here for a non-tips note, so a freshly sent note takes this
            // branch and records itself as the original.
            if (TextUtils.isEmpty(originalMessageID)) {
                noteBean.setOriginalMessageID(message.getMsgID());
                noteBean.setOriginalMessageSequence(message.getSeq());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setDeadline(long deadline) {
        noteBean.getGroupNoteSettings().setDeadline(deadline);
    }

    /**
     * Matches the businessID that buildNoteJson writes when isTips is true.
     */
    public boolean isTips() {
        return TextUtils.equals(noteBean.getBusinessID(), "group_note_tips");
    }

    /**
     * Uses the same keys, multi_submit, deadline and notify, that mergeExtensions reads from the
     * "config" extension. If a put fails, the result is "".
     */
    public String toSettingsJson() {
        String settings = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("multi_submit", noteBean.getGroupNoteSettings().isEnableMultipleSubmission());
            jsonObject.put("deadline", noteBean.getGroupNoteSettings().getDeadline());
            jsonObject.put("notify", noteBean.getGroupNoteSettings().isEnableNotification());
            settings = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return settings;
    }

    /**
     * A null message returns without calling the callback. A message that fails conversion reports
     * error 6017, and the bean is not replaced in that case.
     */
    public void loadFromMessage(V2TIMMessage message, IUIKitCallback<GroupNoteBean> callback) {
        if (message == null) {
            return;
        }
        GroupNoteBean convertedBean = GroupNoteConverter.convert(message);
        if (convertedBean == null) {
            CallbackHelper.onError(callback, 6017, "group note data is invalid");
            return;
        }
        noteBean = convertedBean;

        // A message not yet sent successfully (for example still sending or failed) is reported
        // with only its converted data, and no extension lookup is made.
        if (message.getStatus() != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
            GroupNoteLogger.info(TAG, "convertMessage2GroupNoteBean, message status:" + message.getStatus() + ", ignore to get extensions");
            CallbackHelper.onSuccess(callback, noteBean);
            return;
        }
        // The original ID and sequence come from the freshly converted bean. For the original note
        // message itself the ID equals message's own, which selects the direct extension load.
        loadNoteByOriginalId(message, noteBean.getOriginalMessageID(), noteBean.getOriginalMessageSequence(), callback);
    }

    /**
     * Sends raw JSON text to the group in noteBean through the chat service. When "TUIChatService"
     * is not registered, it only logs.
     */
    private void sendMessage(String messageContent, IUIKitCallback<V2TIMMessage> callback) {
        if (TUICore.getService("TUIChatService") == null) {
            GroupNoteLogger.error(TAG, "sendGroupNoteMessage error, not compile TUIChat");
            return;
        }

        // While a send is in flight, a second call returns here before any listener is added.
        if (sending) {
            return;
        }

        // Events for other messages are ignored: a callback acts only when its message ID equals
        // the ID returned by the chat service, and its listener is removed once it has acted.
        TUIGroupNoteService.getInstance().addMessageSendListener(new MessageSendListener() {
            // On failure, error -1 is reported and the sending flag is cleared.
            @Override
            public void onSendFailed(V2TIMMessage message) {
                if (TextUtils.equals(sentMessageID, message.getMsgID())) {
                    GroupNoteLogger.error(TAG, "sendGroupNoteMessage error");
                    CallbackHelper.onError(callback, -1, "sendGroupNoteMessage failed");
                    sending = false;
                    TUIGroupNoteService.getInstance().removeMessageSendListener(this);
                }
            }

            @Override
            public void onSendSuccess(V2TIMMessage message) {
                if (TextUtils.equals(sentMessageID, message.getMsgID())) {
                    // The sent message becomes originalMessage, so later extension deletes from
                    // mergeExtensions target it.
                    originalMessage = message;
                    CallbackHelper.onSuccess(callback, message);
                    sending = false;
                    TUIGroupNoteService.getInstance().removeMessageSendListener(this);
                }
            }
        });

        Map<String, Object> params = new HashMap<>();
        params.put("chatType", 2);
        // The target group is the bean's group ID, so the bean must be loaded or set before
        // sending.
        params.put("chatId", noteBean.getGroupID());
        params.put("messageContent", messageContent);

        // sending is raised before the call, and sentMessageID takes the service's return value,
        // cast to String.
        sending = true;
        sentMessageID = (String) TUICore.callService("TUIChatService", "sendMessage", params);
    }

    /**
     * buildNoteJson returns null only when JSON building throws, and that case is reported as
     * error 6017, the same code loadFromMessage uses for invalid data.
     */
    public void sendNoteMessage(boolean isTips, int showLineNum, IUIKitCallback<V2TIMMessage> callback) {
        JSONObject noteJson = buildNoteJson(isTips, showLineNum);
        if (noteJson != null) {
            sendMessage(noteJson.toString(), callback);
        } else {
            CallbackHelper.onError(callback, 6017, "group note data is invalid");
        }
    }

    /**
     * Looks up the bean's original message ID locally. An empty result, a message not sent
     * successfully, and a lookup error are all reported as success with null, so callers tell the
     * cases apart only by a null or non-null message.
     */
    public void checkOriginalMessageExist(IUIKitCallback<V2TIMMessage> callback) {
        List<String> messageIDs = new ArrayList<>();
        messageIDs.add(noteBean.getOriginalMessageID());
        V2TIMManager.getMessageManager().findMessages(messageIDs, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                if (v2TIMMessages == null || v2TIMMessages.isEmpty()) {
                    GroupNoteLogger.error(TAG, "checkMessageExist result is empty");
                    CallbackHelper.onSuccess(callback, null);
                    return;
                }

                // Only the first found message is checked, since one ID was requested.
                if (v2TIMMessages.get(0).getStatus() != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                    GroupNoteLogger.error(TAG, "checkMessageExist message status is not success");
                    CallbackHelper.onSuccess(callback, null);
                    return;
                }
                CallbackHelper.onSuccess(callback, v2TIMMessages.get(0));
            }

            @Override
            public void onError(int code, String desc) {
                GroupNoteLogger.error(TAG, "checkMessageExist error:" + code + ", desc:" + desc);
                CallbackHelper.onSuccess(callback, null);
            }
        });
    }

    /**
     * Packs groupID, messageSequence and a list of {extensionKey, extensionValue} objects into one
     * JSON string for the experimental API. If a put throws, the JSON built so far is still sent.
     * The untyped result is cast to a result list.
     */
    public void setMessageExtensionsBySequence(String groupID, long messageSequence, List<V2TIMMessageExtension> extensions, IUIKitCallback<List<V2TIMMessageExtensionResult>> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupID", groupID);
            jsonObject.put("messageSequence", messageSequence);

            JSONArray messageExtensionList = new JSONArray();
            for (V2TIMMessageExtension extension : extensions) {
                JSONObject extensionObj = new JSONObject();
                extensionObj.put("extensionKey", extension.getExtensionKey());
                extensionObj.put("extensionValue", extension.getExtensionValue());
                messageExtensionList.put(extensionObj);
            }
            jsonObject.put("messageExtensionList", messageExtensionList);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        V2TIMManager.getInstance().callExperimentalAPI("setMessageExtensionsBySequence", jsonObject.toString(), new V2TIMValueCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                List<V2TIMMessageExtensionResult> resultList = (List<V2TIMMessageExtensionResult>) o;
                CallbackHelper.onSuccess(callback, resultList);
            }

            @Override
            public void onError(int code, String desc) {
                GroupNoteLogger.error(TAG, "callExperimentalAPI:setMessageExtensionsBySequence error:" + code + ", desc:" + desc);
                CallbackHelper.onError(callback, code, desc);
            }
        });
    }

    /**
     * Passes the list straight to the SDK for the given message and logs errors before forwarding
     * them.
     */
    public void setMessageExtensions(V2TIMMessage originalMessage, List<V2TIMMessageExtension> setExtensionList, IUIKitCallback<List<V2TIMMessageExtensionResult>> callback) {
        V2TIMManager.getMessageManager().setMessageExtensions(originalMessage, setExtensionList, new V2TIMValueCallback<List<V2TIMMessageExtensionResult>>() {
            @Override
            public void onSuccess(List<V2TIMMessageExtensionResult> v2TIMMessageExtensionResults) {
                CallbackHelper.onSuccess(callback, v2TIMMessageExtensionResults);
            }

            @Override
            public void onError(int code, String desc) {
                GroupNoteLogger.error(TAG, "setMessageExtensions error:" + code + ", desc:" + desc);
                CallbackHelper.onError(callback, code, desc);
            }
        });

    }

    /**
     * Fetches every extension of the given message, merges them into noteBean, and reports the
     * same noteBean, not a copy.
     */
    private void loadNoteFromExtensions(V2TIMMessage message, IUIKitCallback<GroupNoteBean> callback) {
        V2TIMManager.getMessageManager().getMessageExtensions(message, new V2TIMValueCallback<List<V2TIMMessageExtension>>() {
            @Override
            public void onSuccess(List<V2TIMMessageExtension> v2TIMMessageExtensions) {
                mergeExtensions(v2TIMMessageExtensions);
                CallbackHelper.onSuccess(callback, noteBean);
            }

            @Override
            public void onError(int code, String desc) {
                GroupNoteLogger.error(TAG, "getMessageExtensions error:" + code + ", desc:" + desc);
                CallbackHelper.onError(callback, code, desc);
            }
        });
    }

    /**
     * Only each extension's key is sent. The values that mergeExtensions fills in are not used
     * here. A null message returns without calling the callback.
     */
    public void deleteMessageExtensions(V2TIMMessage originalMessage, List<V2TIMMessageExtension> deleteExtensionList
            , IUIKitCallback<List<V2TIMMessageExtensionResult>> callback) {
        if (originalMessage == null) {
            return;
        }
        if (noteBean == null) {
            return;
        }
        List<String> keyList = new ArrayList<>();
        for (V2TIMMessageExtension extension : deleteExtensionList) {
            keyList.add(extension.getExtensionKey());
        }
        V2TIMManager.getMessageManager().deleteMessageExtensions(originalMessage, keyList, new V2TIMValueCallback<List<V2TIMMessageExtensionResult>>() {
            @Override
            public void onSuccess(List<V2TIMMessageExtensionResult> v2TIMMessageExtensionResults) {
                CallbackHelper.onSuccess(callback, v2TIMMessageExtensionResults);
            }

            @Override
            public void onError(int code, String desc) {
                GroupNoteLogger.error(TAG, "deleteMessageExtensions error:" + code + ", desc:" + desc);
                CallbackHelper.onError(callback, code, desc);
            }
        });
    }

    /**
     * Chooses the extension source. If message is the original, its own extensions are read.
     * Otherwise the original ID is looked up locally: found and sent successfully leads to its
     * extensions, while not found or not sent leads to a sequence query in message's group. For
     * example, a tips message pointing to a note that is not stored locally falls back to
     * loadNoteBySequence with originalMessageSequence.
     */
    public void loadNoteByOriginalId(V2TIMMessage message, String originalMessageID, long originalMessageSequence, IUIKitCallback<GroupNoteBean> callback) {
        if (TextUtils.equals(message.getMsgID(), originalMessageID)) {
            loadNoteFromExtensions(message, callback);
        } else {
            List<String> messageIDs = new ArrayList<>();
            messageIDs.add(originalMessageID);
            V2TIMValueCallback<List<V2TIMMessage>> findCallback = new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    if (v2TIMMessages == null || v2TIMMessages.isEmpty()) {
                        loadNoteBySequence(message.getGroupID(), originalMessageSequence, callback);
                        return;
                    }

                    if (v2TIMMessages.get(0).getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                        loadNoteFromExtensions(v2TIMMessages.get(0), callback);
                    } else {
                        loadNoteBySequence(message.getGroupID(), originalMessageSequence, callback);
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    // A lookup error is reported as is, with no fallback to the sequence query.
                    GroupNoteLogger.error(TAG, "getMessageExtensions-findMessages error:" + code + ", desc:" + desc);
                    CallbackHelper.onError(callback, code, desc);
                }
            };
            V2TIMManager.getMessageManager().findMessages(messageIDs, findCallback);
        }
    }

    /**
     * If a put throws, the JSON built so far is still sent.
     */
    private void loadNoteBySequence(String groupID, long messageSequence, IUIKitCallback<GroupNoteBean> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupID", groupID);
            jsonObject.put("messageSequence", messageSequence);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        V2TIMManager.getInstance().callExperimentalAPI("getMessageExtensionsBySequence", jsonObject.toString(), new V2TIMValueCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // A null result is treated as no extensions, and the current bean is still
                // reported as success.
                if (o != null) {
                    List<V2TIMMessageExtension> messageExtensionList = (List<V2TIMMessageExtension>) o;
                    mergeExtensions(messageExtensionList);
                }
                CallbackHelper.onSuccess(callback, noteBean);
            }

            @Override
            public void onError(int code, String desc) {
                GroupNoteLogger.error(TAG, "callExperimentalAPI:getMessageExtensionsBySequence error:" + code + ", desc:" + desc);
                CallbackHelper.onError(callback, code, desc);
            }
        });
    }

    /**
     * Overlays extensions on the current items, keyed by getUserIDTimestampKey. "config" sets the
     * three settings. Any other key is parsed into an item whose value is its content. Example: an
     * existing item with key K at sequence 1 meets extension K at sequence 2, so the old whole key
     * is queued for deletion and the new item replaces it. Extension K at sequence 1 with empty
     * content removes the item from the map without queuing a delete. An extension with a lower
     * sequence than the stored item is ignored.
     */
    public void mergeExtensions(List<V2TIMMessageExtension> messageExtensionList) {
        List<V2TIMMessageExtension> needDeleteExtensionList = new ArrayList<>();
        List<GroupNoteBean.GroupNoteItem> originalItemList = noteBean.getItemList();

        // The map is seeded from the current items so that extensions only add, replace or remove
        // entries. If two items share a key, the later one in the list wins.
        Map<String, GroupNoteBean.GroupNoteItem> itemMap = new HashMap<>();
        for (GroupNoteBean.GroupNoteItem item : originalItemList) {
            itemMap.put(item.getUserIDTimestampKey(), item);
        }

        for (V2TIMMessageExtension extension : messageExtensionList) {
            // opt getters default missing keys to false and 0, so a config without "deadline" sets
            // the deadline to 0.
            if (TextUtils.equals("config", extension.getExtensionKey())) {
                try {
                    JSONObject jsonObject = new JSONObject(extension.getExtensionValue());
                    noteBean.getGroupNoteSettings().setEnableMultipleSubmission(jsonObject.optBoolean("multi_submit"));
                    noteBean.getGroupNoteSettings().setEnableNotification(jsonObject.optBoolean("notify"));
                    noteBean.getGroupNoteSettings().setDeadline(jsonObject.optLong("deadline"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // parseWholeKey fills the item's fields, including the sequence and the
                // user/timestamp key, from the extension key.
                GroupNoteBean.GroupNoteItem item = new GroupNoteBean.GroupNoteItem();
                item.parseWholeKey(extension.getExtensionKey());
                item.setContent(extension.getExtensionValue());

                GroupNoteBean.GroupNoteItem originItem = itemMap.get(item.getUserIDTimestampKey());
                if (originItem == null) {
                    itemMap.put(item.getUserIDTimestampKey(), item);
                } else {
                    // The same sequence means the same version of the entry, so its content
                    // decides between update and removal.
                    if (item.getSequence() == originItem.getSequence()) {
                        if (!TextUtils.isEmpty(item.getContent())) {
                            // update message
                            itemMap.put(item.getUserIDTimestampKey(), item);
                        } else {
                            // delete message
                            itemMap.remove(item.getUserIDTimestampKey());
                        }
                    } else if (item.getSequence() > originItem.getSequence()) {
                        // A newer sequence wins. The older entry's whole key and content are
                        // queued so its extension can be deleted.
                        V2TIMMessageExtension deleteExtension = new V2TIMMessageExtension();
                        deleteExtension.setExtensionKey(originItem.getWholeKey());
                        deleteExtension.setExtensionValue(originItem.getContent());
                        needDeleteExtensionList.add(deleteExtension);
                        itemMap.put(item.getUserIDTimestampKey(), item);
                    }
                }
            }
        }

        // A second pass drops items marked as deleted and queues their extensions for deletion
        // too. The map's iterator removes each entry safely during the loop.
        Iterator<Map.Entry<String, GroupNoteBean.GroupNoteItem>> iterator = itemMap.entrySet().iterator();
        while (iterator.hasNext()) {
            GroupNoteBean.GroupNoteItem value = iterator.next().getValue();
            if (value.isDeletedItem()) {
                V2TIMMessageExtension deleteExtension = new V2TIMMessageExtension();
                deleteExtension.setExtensionKey(value.getWholeKey());
                deleteExtension.setExtensionValue(value.getContent());
                needDeleteExtensionList.add(deleteExtension);
                iterator.remove();
            }
        }

        // Sorting uses GroupNoteItem's own ordering, and showIndex is 1-based: three items get 1,
        // 2 and 3 in sorted order.
        List<GroupNoteBean.GroupNoteItem> itemList = new ArrayList<>(itemMap.values());
        Collections.sort(itemList);
        for (int i = 0; i < itemList.size(); i++) {
            itemList.get(i).setShowIndex(i + 1);
        }
        noteBean.setItemList(itemList);

        // Deletion targets the field originalMessage, not a parameter, and passes no callback.
        // When originalMessage is null, deleteMessageExtensions returns early and nothing is
        // deleted.
        if (needDeleteExtensionList.size() > 0) {
            // remove outdated and deleted item extensions
            deleteMessageExtensions(originalMessage, needDeleteExtensionList, null);
        }
    }

    /**
     * Writes showLineNum into the top-level "show_line_num" key of the custom data and saves the
     * message with modifyMessage. Code 8006 triggers one retry with the message returned in the
     * callback, and isRetry=true makes a second 8006 only log. When the data does not parse,
     * cloudObj stays null, the data is left as is, and modifyMessage is still called.
     */
    public void modifyOriginalMessageShowLineNum(V2TIMMessage originalMessage, int showLineNum, boolean isRetry) {
        V2TIMCustomElem customElem = originalMessage.getCustomElem();
        if (customElem == null || customElem.getData() == null || customElem.getData().length == 0) {
            GroupNoteLogger.error(TAG, "modifyOriginalMessageShowLineNum fail, customElem or data is empty");
            return;
        }
        String cloudData = new String(customElem.getData());
        JSONObject cloudObj = null;
        try {
            cloudObj = new JSONObject(cloudData);
            cloudObj.put("show_line_num", showLineNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (cloudObj != null) {
            customElem.setData(cloudObj.toString().getBytes());
        }

        // The outcome is only logged, because the method has no callback.
        V2TIMManager.getMessageManager().modifyMessage(originalMessage, new V2TIMCompleteCallback<V2TIMMessage>() {
            @Override
            public void onComplete(int code, String desc, V2TIMMessage message) {
                if (code == 0) {
                    GroupNoteLogger.info(TAG, "modify original message show line number success:" + showLineNum + ", isRetry:" + isRetry);
                } else if (code == 8006) {
                    if (!isRetry) {
                        modifyOriginalMessageShowLineNum(message, showLineNum, true);
                    } else {
                        GroupNoteLogger.error(TAG, "retry to modify original message show line number error:" + code + ", desc:" + desc);
                    }
                } else {
                    GroupNoteLogger.error(TAG, "modify original message show line number error:" + code + ", desc:" + desc + ", isRetry:" + isRetry);
                }
            }
        });

    }

    /**
     * Builds one of two shapes. A tips message carries businessID "group_note_tips" and the bean's
     * original ID, sequence and creator, with no show_line_num. A note carries "group_note",
     * show_line_num, an empty original ID, sequence 0 and the logged-in user as creator. Title,
     * description and format are shared by both. Returns null when a put throws.
     */
    private JSONObject buildNoteJson(boolean isTips, int showLineNum) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (isTips) {
                jsonObject.put("businessID", "group_note_tips");
            }  else {
                jsonObject.put("businessID", "group_note");
                jsonObject.put("show_line_num", showLineNum);
            }

            jsonObject.put("title", noteBean.getTitle());
            jsonObject.put("description", noteBean.getDescription());

            JSONObject contentObj = new JSONObject();
            if (isTips) {
                contentObj.put("original_msg_id", noteBean.getOriginalMessageID());
                contentObj.put("original_msg_seq", noteBean.getOriginalMessageSequence());
                contentObj.put("creator", noteBean.getCreator());
            } else {
                contentObj.put("original_msg_id", "");
                contentObj.put("original_msg_seq", 0);
                contentObj.put("creator", TUILogin.getUserId());
            }
            contentObj.put("format", noteBean.getFormat());

            jsonObject.put("content", contentObj);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    /**
     * Cached creator info is returned directly and the callback is skipped when it is null.
     * Otherwise the info is fetched for the bean's creator ID.
     */
    public void getCreatorInfo(IUIKitCallback<V2TIMUserFullInfo> callback) {
        if (noteBean.getCreatorUserFullInfo() != null) {
            if (callback != null) {
                callback.onSuccess(noteBean.getCreatorUserFullInfo());
            }
        } else {
            fetchUserInfo(noteBean.getCreator(), callback);
        }
    }

    /**
     * The first returned entry is cached in the bean. On an empty result, success is still
     * reported with whatever is cached, which may be null.
     */
    private void fetchUserInfo(String userID, IUIKitCallback<V2TIMUserFullInfo> callback) {
        List<String> userIDList = new ArrayList<>();
        userIDList.add(userID);
        V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                if (v2TIMUserFullInfos != null && v2TIMUserFullInfos.size() > 0) {
                    noteBean.setCreatorUserFullInfo(v2TIMUserFullInfos.get(0));
                }
                CallbackHelper.onSuccess(callback, noteBean.getCreatorUserFullInfo());
            }

            @Override
            public void onError(int code, String desc) {
                GroupNoteLogger.error(TAG, "getUsersInfo error:" + code + ", desc:" + desc);
                CallbackHelper.onError(callback, code, desc);
            }
        });
    }

    /**
     * Returns the provider's own bean, so changes made through it are seen by every method here.
     */
    public GroupNoteBean getGroupNoteBean() {
        return noteBean;
    }

}
