/*
 * Draws a bitmap centred in its bounds and rotated by angle, and animates it by reposting a
 * Runnable on the parent view every frame while running. start posts the first step and stop
 * removes any pending one, so only one chain of steps ever runs. Until setBitmap supplies a
 * bitmap, it draws nothing and reports no intrinsic size.
 */
package com.example.moments.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

/** The spinner of a {@link CustomSwipeRefreshLayout}: a bitmap that turns while running. */
public class CustomProgressDrawable extends Drawable implements Animatable {

    /**
     * 8 degrees every 16 ms: 360 / 8 = 45 steps, so one full turn takes about 720 ms.
     */
    private static final long FRAME_MS = 16;
    private static final float DEGREES_PER_FRAME = 8f;

    private final View parent;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private float angle;
    private boolean running;

    /**
     * Posted on the parent, so each step runs on its UI thread; the modulo keeps angle below 360.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            angle = (angle + DEGREES_PER_FRAME) % 360f;
            invalidateSelf();
            if (running) {
                parent.postDelayed(this, FRAME_MS);
            }
        }
    };

    public CustomProgressDrawable(Context context, CustomSwipeRefreshLayout parent) {
        this.parent = parent;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        Rect bounds = getBounds();
        canvas.save();
        canvas.rotate(angle, bounds.exactCenterX(), bounds.exactCenterY());
        canvas.drawBitmap(bitmap, bounds.exactCenterX() - bitmap.getWidth() / 2f,
                bounds.exactCenterY() - bitmap.getHeight() / 2f, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap == null ? -1 : bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap == null ? -1 : bitmap.getHeight();
    }

    @Override
    public void start() {
        // The guard keeps a second start from posting a second chain of steps, which would double
        // the speed.
        if (!running) {
            running = true;
            parent.post(turn);
        }
    }

    @Override
    public void stop() {
        running = false;
        // Removing the pending step matters: clearing running alone would still let one more step
        // turn and redraw.
        parent.removeCallbacks(turn);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
