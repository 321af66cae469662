/*
 * Checks that GlideUtil.showImage puts the right pixels into an ImageView: once from a PNG file
 * written by the test, once from a mipmap resource. Native graphics mode gives real bitmaps to
 * read. Each view is measured and laid out at 40 by 40 before loading. The test polls the centre
 * pixel through TestBackend.idleUntil until the expected colour shows or 10 s pass.
 */
package com.z048.android.basekit.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.R;
import com.z048.android.basekit.TestBackend;
import com.z048.android.basekit.TestBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels
public class GlideUtilTest {

    @Test
    public void showsAnImageFromAFileAndFromAResource() throws Exception {
        File file = new File(BaseApplication.getInstance().getFilesDir(), "red.png");
        // A 20 by 20 bitmap filled with opaque red, written as PNG so its pixels come back
        // unchanged.
        Bitmap red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView fromFile = sizedView();
        ImageView fromResource = sizedView();

        GlideUtil.showImage(file, fromFile);
        GlideUtil.showImage(R.mipmap.default_user_icon, fromResource);

        assertEquals(Color.RED, waitForColor(fromFile, Color.RED));
        // This is the centre colour the default user icon resource is expected to show.
        assertEquals(0xFF90A4AE, waitForColor(fromResource, 0xFF90A4AE));
    }

    private static ImageView sizedView() {
        ImageView view = new ImageView(BaseApplication.getInstance());
        // The view gets an exact size and a layout, so the load has target dimensions to fit.
        int size = View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY);
        view.measure(size, size);
        view.layout(0, 0, 40, 40);
        return view;
    }

    /** The centre colour the view shows once it shows color (10 s at most). */
    private static int waitForColor(ImageView view, int color) {
        // Polls until the centre matches, failing the test with an AssertionError after 10 s.
        TestBackend.idleUntil(() -> centre(view) == color);
        return centre(view);
    }

    private static int centre(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Before an image arrives, or if the drawable is not a BitmapDrawable, it reports 0, which
        // never equals the opaque colours expected here.
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // For a W by H bitmap this is pixel (W/2, H/2), e.g. (10, 10) for 20 by 20.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
