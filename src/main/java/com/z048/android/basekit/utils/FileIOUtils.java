/*
 * Writes a whole byte array to a file in one call.
 */
package com.z048.android.basekit.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileIOUtils {

    /** Writes bytes to file, making its folder; false when that fails. */
    public static boolean saveBytesToFile(File file, byte[] bytes) {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        // FileOutputStream truncates an existing file, so the bytes replace it; try-with-resources
        // closes the stream on both paths.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
