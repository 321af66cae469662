/*
 * Reads the stored text scale under KEY_FONT_SCALE through MmkvUtil, with 1.0 as the default when
 * the key has never been written.
 */
package com.z048.android.im.main.utils;

import com.z048.android.basekit.utils.MmkvUtil;

/** The text size the user chose, as a scale of the system's. */
public class FontSizeUtil {
    private static final String KEY_FONT_SCALE = "KEY_FONT_SCALE";

    /** 1.0 until a size is chosen. */
    public static float getFontScale() {
        return MmkvUtil.getFloat(KEY_FONT_SCALE, 1f);
    }
}
