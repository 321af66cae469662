/*
 * Helpers for turning strings into Uris and for writing a Bitmap to disk.
 */
package com.z048.android.basekit.utils;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageUtil {

    public static List<Uri> getImageUriList(List<String> urls) {
        List<Uri> uris = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                // Uri.parse does not validate, so each string becomes a Uri as written; a null
                // list gives an empty one.
                uris.add(Uri.parse(url));
            }
        }
        return uris;
    }

    /** Writes bitmap to dirPath/fileName in format, making the folder; false when that fails. */
    public static boolean saveBitmap(Bitmap bitmap, String dirPath, String fileName, Bitmap.CompressFormat format) {
        File dir = new File(dirPath);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            // Quality 100 is the top lossy setting and PNG ignores it; the result is compress's
            // own success flag, and an existing file is overwritten.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
