// Stand-in for ZXingLite's DecodeConfig (com.king.zxing): settings of the camera-frame decoder; no camera runs here.
package com.king.zxing;

import com.google.zxing.DecodeHintType;

import java.util.Map;

/**
 * Every setter ignores its argument and only returns this, unlike ZXingLite, which keeps each
 * value for its frame decoder.
 */
public class DecodeConfig {

    public DecodeConfig setHints(Map<DecodeHintType, Object> hints) {
        return this;
    }

    public DecodeConfig setFullAreaScan(boolean fullAreaScan) {
        return this;
    }

    public DecodeConfig setAreaRectRatio(float ratio) {
        return this;
    }

    public DecodeConfig setAreaRectVerticalOffset(int offset) {
        return this;
    }

    public DecodeConfig setAreaRectHorizontalOffset(int offset) {
        return this;
    }
}
