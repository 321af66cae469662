// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.v2;

/** Marks a video message; nothing reads the video's file, type, length or picture back. */
public class V2TIMVideoElem {
    V2TIMVideoElem() {
    }
}
