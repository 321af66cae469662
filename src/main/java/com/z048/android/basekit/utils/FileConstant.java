/*
 * Builds the two image folder paths from a Context; init must run before either field is read, as
 * both stay null until then.
 */
package com.z048.android.basekit.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** The image folders, each ending in "/" so a file name can be joined either way. */
public class FileConstant {

    /** Images saved by GlideUtil.showCommonImage, looked up by name. */
    public static String imgPath;
    /** Images saved to the album. */
    public static String imgPathAlbum;

    public static void init(Context context) {
        // Gives <filesDir>/img/; mkdirs leaves an existing folder as it is.
        imgPath = folder(new File(context.getFilesDir(), "img"));
        File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir gives null without shared storage, and then an internal album folder
        // is used.
        imgPathAlbum = folder(pictures != null ? pictures : new File(context.getFilesDir(), "album"));
    }

    private static String folder(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
