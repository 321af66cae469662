// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

public interface V2TIMCompleteCallback<T> {
    void onComplete(int code, String desc, T t);
}
