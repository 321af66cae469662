// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

/** Told of messages the logged-in user receives. */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
