/*
 * onGranted must be implemented; onDenied does nothing by default.
 */
package com.tencent.qcloud.tuicore.permission;

/** The outcome of a PermissionRequester's request. */
public abstract class PermissionCallback {
    public abstract void onGranted();

    public void onDenied() {
    }
}
