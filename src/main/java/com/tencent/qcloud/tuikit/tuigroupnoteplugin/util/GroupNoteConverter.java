/*
 * Reads a group note back out of an IM message's custom data. The bytes are UTF-8 JSON, and its
 * businessID marks note and tips messages. A nested JSON string under content holds the creator,
 * the format and the link to the original note message. Any other message, or malformed JSON,
 * yields null instead of an exception, and the items and settings are left at their defaults.
 */
package com.tencent.qcloud.tuikit.tuigroupnoteplugin.util;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuigroupnoteplugin.bean.GroupNoteBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class GroupNoteConverter {
    private static final String TAG = "GroupNoteConverter";

    /**
     * The note a group-note or tips message carries (the custom data GroupNoteProvider sends); null
     * for any other message. A note with no original message id is the original itself.
     */
    public static GroupNoteBean convert(V2TIMMessage message) {
        V2TIMCustomElem customElem = message.getCustomElem();
        // A message without custom data, such as plain text, is not a note.
        if (customElem == null || customElem.getData() == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(new String(customElem.getData(), StandardCharsets.UTF_8));
            String businessID = json.optString("businessID");
            if (!"group_note".equals(businessID) && !"group_note_tips".equals(businessID)) {
                return null;
            }
            GroupNoteBean bean = new GroupNoteBean();
            bean.setBusinessID(businessID);
            bean.setGroupID(message.getGroupID());
            bean.setTitle(json.optString("title"));
            bean.setDescription(json.optString("description"));
            // A missing show_line_num reads as 0, and a missing title or description reads as an
            // empty string.
            bean.setShowLineNum(json.optInt("show_line_num"));
            // content is itself a JSON string inside the outer object. When it is missing,
            // optString gives an empty string that JSONObject rejects, so the whole message yields
            // null.
            JSONObject content = new JSONObject(json.optString("content"));
            bean.setCreator(content.optString("creator"));
            bean.setFormat(content.optString("format"));
            String originalMessageID = content.optString("original_msg_id");
            // A tips message whose content has original_msg_id "m1" and original_msg_seq 42
            // records m1 and 42. A note message without that id records its own id and sequence.
            boolean isOriginal = TextUtils.isEmpty(originalMessageID);
            bean.setOriginalMessageID(isOriginal ? message.getMsgID() : originalMessageID);
            bean.setOriginalMessageSequence(isOriginal ? message.getSeq() : content.optLong("original_msg_seq"));
            return bean;
        } catch (JSONException e) {
            GroupNoteLogger.error(TAG, "convert " + e);
            return null;
        }
    }
}
