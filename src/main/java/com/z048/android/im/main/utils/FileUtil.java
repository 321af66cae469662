/*
 * Saves a bitmap as a JPEG named from the current time under the media directory and returns its
 * path.
 */
package com.z048.android.im.main.utils;

import android.graphics.Bitmap;

import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.utils.ImageUtil;

import java.io.File;

/** Files the app writes into its media folder. */
public class FileUtil {

    /** Writes bmp as a JPEG into the media folder's dirName; its path, or null when it fails. */
    public static String saveBitmap(String dirName, Bitmap bmp) {
        File dir = new File(BaseApplication.getInstance().getTUIConfigMediaDir(), dirName);
        // The name is built from the current time in ms, as img_ followed by that number and .jpg.
        String name = "img_" + System.currentTimeMillis() + ".jpg";
        return ImageUtil.saveBitmap(bmp, dir.getPath(), name, Bitmap.CompressFormat.JPEG) ? new File(dir, name).getPath() : null;
    }
}
