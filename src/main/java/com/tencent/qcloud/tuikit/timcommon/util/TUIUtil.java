/*
 * Gets the current process's name from the platform on API 28 and later, and otherwise by reading
 * the process's command-line file.
 */
package com.tencent.qcloud.tuikit.timcommon.util;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class TUIUtil {
    /** The name of this process, or null when it can't be read. */
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = 0;
            int read;
            // Stops at the first zero byte, which ends the name in that file, at end of stream, or
            // after 256 bytes, so a longer name is cut short.
            while (length < buffer.length && (read = in.read()) > 0) {
                buffer[length++] = (byte) read;
            }
            // An empty file gives an empty string, not null.
            return new String(buffer, 0, length, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
