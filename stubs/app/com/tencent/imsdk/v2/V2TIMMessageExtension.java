// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

/** One key/value pair attached to a sent message. */
public class V2TIMMessageExtension {
    private String extensionKey;
    private String extensionValue;

    public String getExtensionKey() {
        return extensionKey;
    }

    public void setExtensionKey(String extensionKey) {
        this.extensionKey = extensionKey;
    }

    public String getExtensionValue() {
        return extensionValue;
    }

    public void setExtensionValue(String extensionValue) {
        this.extensionValue = extensionValue;
    }

    static V2TIMMessageExtension of(String key, String value) {
        V2TIMMessageExtension e = new V2TIMMessageExtension();
        e.extensionKey = key;
        e.extensionValue = value;
        return e;
    }
}
