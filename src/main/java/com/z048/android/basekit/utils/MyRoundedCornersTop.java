/*
 * Glide transformation that paints the image with rounded top corners and square bottom corners,
 * keeping its size.
 */
package com.z048.android.basekit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Rounds the two top corners only. */
public class MyRoundedCornersTop extends BitmapTransformation {

    private static final String ID = "com.z048.android.basekit.utils.MyRoundedCornersTop";
    /**
     * Corner radius in pixels of the result bitmap.
     */
    private final int radius;

    public MyRoundedCornersTop(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader fills each drawn shape with the source pixels at the same place; CLAMP
        // repeats edge pixels if a shape reaches past them.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        // Rounds all four corners with anti-aliasing, then the rectangle below covers the bottom
        // ones: for 200x100 and radius 20 it fills y 80 to 100, and Math.max keeps it inside the
        // image.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // square the bottom corners again
        canvas.drawRect(0, Math.max(0, height - radius), width, height, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // radius is part of the cache key, so each radius caches separately.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Equal only with the same radius, matching hashCode and the cache key.
        return o instanceof MyRoundedCornersTop && ((MyRoundedCornersTop) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return (ID + radius).hashCode();
    }
}
