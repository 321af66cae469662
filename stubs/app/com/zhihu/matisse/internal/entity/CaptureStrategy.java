// Replaces CaptureStrategy (com.zhihu.matisse.internal.entity): photo storage for capture, left to the system picker.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
