// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

import java.util.List;

/** Told of messages the logged-in user receives and of changes to messages they can see. */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvMessageModified(V2TIMMessage msg) {
    }

    public void onRecvMessageExtensionsChanged(String msgID, List<V2TIMMessageExtension> extensions) {
    }

    public void onRecvMessageExtensionsDeleted(String msgID, List<String> extensionKeys) {
    }
}
