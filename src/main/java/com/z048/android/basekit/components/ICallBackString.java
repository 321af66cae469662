/*
 * One-method callback that hands a single string back to the caller.
 */
package com.z048.android.basekit.components;

public interface ICallBackString {
    void callback(String text);
}
