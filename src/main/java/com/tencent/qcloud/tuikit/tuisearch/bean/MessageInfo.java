/*
 * Wraps one IM SDK message. A new holder starts empty, and its message stays null until set.
 */
package com.tencent.qcloud.tuikit.tuisearch.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

/** A message built to be sent. */
public class MessageInfo {
    private V2TIMMessage timMessage;

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }
}
