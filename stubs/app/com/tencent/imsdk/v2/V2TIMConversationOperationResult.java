// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

/** The outcome of a conversation operation for one conversation: result code 0 when it was done. */
public class V2TIMConversationOperationResult {
    private final int resultCode;
    private final String resultInfo;

    V2TIMConversationOperationResult(int resultCode, String resultInfo) {
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}
