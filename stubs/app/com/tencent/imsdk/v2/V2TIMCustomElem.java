// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

/** The app's own payload: data bytes and a description. */
public class V2TIMCustomElem {
    private byte[] data;
    private final String description;

    V2TIMCustomElem(byte[] data, String description) {
        this.data = data;
        this.description = description;
    }

    public byte[] getData() {
        return data;
    }

    /** Changes this copy of the message; modifyMessage writes it to the service. */
    public void setData(byte[] data) {
        this.data = data;
    }

    public String getDescription() {
        return description;
    }

    V2TIMCustomElem copy() {
        return new V2TIMCustomElem(data == null ? null : data.clone(), description);
    }
}
