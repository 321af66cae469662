/*
 * Compresses the picker's chosen pictures one by one on the calling thread and reports each result
 * under the source Uri's string. For each picture it first reads only the size and picks a
 * power-of-two sample size. It then decodes the smaller bitmap and writes it as a JPEG at quality
 * 80 into the cache folder.
 */
package com.example.moments.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Shrinks each picked picture to at most MAX px a side as a JPEG in the cache; reports null for a
 * source that can't be read, so the picker keeps the original.
 */
public class ImageCompressEngine implements CompressFileEngine {

    private static final int MAX = 1280;

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        for (Uri uri : source) {
            call.onCallback(uri.toString(), compress(context, uri));
        }
    }

    private static String compress(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only pass: fills outWidth and outHeight without allocating pixels, and decode
            // returns null here.
            options.inJustDecodeBounds = true;
            decode(context, uri, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Doubles until the longer side fits. For 4000x3000 the longer side goes 4000, 2000,
            // then 1000 at inSampleSize 4, so the bitmap decodes at about 1000x750. A source whose
            // size couldn't be read keeps 1.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = decode(context, uri, options);
            if (bitmap == null) {
                return null;
            }
            // nanoTime keeps the file names apart between calls; nothing here deletes the files.
            File out = new File(context.getCacheDir(), "CMP_" + System.nanoTime() + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws Exception {
        // content and file Uris open through the ContentResolver; any other scheme, or none, is
        // read as a plain file path.
        try (InputStream in = "content".equals(uri.getScheme()) || "file".equals(uri.getScheme())
                ? context.getContentResolver().openInputStream(uri) : new FileInputStream(uri.getPath())) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
