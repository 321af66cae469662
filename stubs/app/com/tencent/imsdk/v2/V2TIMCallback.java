// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
