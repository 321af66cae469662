// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

/** The outcome of setting or deleting one extension: result code 0 when it was done. */
public class V2TIMMessageExtensionResult {
    /**
     * Only the code is kept here; the SDK's result also carries an info text and the extension it
     * concerns.
     */
    private final int resultCode;

    V2TIMMessageExtensionResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
