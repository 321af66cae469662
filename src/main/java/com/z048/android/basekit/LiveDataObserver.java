/*
 * Called on the main thread for each key and value a BaseViewModel emits.
 */
package com.z048.android.basekit;

/** Receives the key-value pairs a BaseViewModel sets. */
public interface LiveDataObserver {
    void onLiveDataChange(String key, Object value);
}
