// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.message;

import java.util.ArrayList;
import java.util.List;

/** A message as the service carries it: its base elements. */
public class Message {
    private final List<MessageBaseElement> elements;

    public Message(List<MessageBaseElement> elements) {
        this.elements = new ArrayList<>(elements);
    }

    public List<MessageBaseElement> getMessageBaseElements() {
        return elements;
    }
}
