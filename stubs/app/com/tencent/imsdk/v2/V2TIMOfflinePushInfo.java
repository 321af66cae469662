// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

/** Offline-push details of a sent message; the app passes none and nothing is pushed here. */
public class V2TIMOfflinePushInfo {
}
