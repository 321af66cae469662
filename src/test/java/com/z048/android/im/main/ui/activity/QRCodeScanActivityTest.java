/*
 * Covers the scan screen's two inputs. A picture picked by path is decoded from real pixels in
 * native graphics mode; a camera result is fed straight to onScanResultCallback. Success finishes
 * the screen with RESULT_OK and the code's text under CameraScan.SCAN_RESULT. An unreadable file,
 * or a picture with no code, shows a toast, closes the progress dialog and leaves the screen open.
 * Pictures are written as PNG files into the app's files dir.
 */
package com.z048.android.im.main.ui.activity;

import static com.z048.android.basekit.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.z048.android.basekit.TestBaseApplication;
import com.z048.android.im.R;
import com.z048.android.im.main.Picker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** The scanner hands back the text of a QR code read by the camera or found in a picked picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels to decode
public class QRCodeScanActivityTest {

    /**
     * Builds a fresh screen and hands path to its image view through the Picker helper, the way a
     * picked picture arrives.
     */
    private static QRCodeScanActivity pick(String path) {
        QRCodeScanActivity screen = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        Picker.pick(screen.findViewById(R.id.ivImage), path);
        return screen;
    }

    private static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    @Test
    public void aCodeFromAPickedPictureOrTheCameraComesBackAsTheResult() throws Exception {
        // Encodes a fixed text into a 300 by 300 matrix, where get returns true for dark pixels.
        BitMatrix matrix = new QRCodeWriter().encode("bokeim-user-10001", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Copies the matrix pixel by pixel into a bitmap, black where set and white where clear,
        // so a real image decoder has something to read.
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file("code.png"))) {
            // PNG at quality 100 is lossless, so the decoded pixels match the ones written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        QRCodeScanActivity screen = pick(file("code.png").getPath());
        // The screen finishes only after decoding has set the result, so this wait marks the end
        // of decoding.
        idleUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("bokeim-user-10001", shadowOf(screen).getResultIntent().getStringExtra(CameraScan.SCAN_RESULT));
        // The progress dialog shown during decoding must be closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        QRCodeScanActivity camera = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        // The camera path skips the image decoder: an AnalyzeResult wrapping a Result with only
        // text and format is enough. The result is checked without waiting, so the callback sets
        // it at once.
        camera.onScanResultCallback(new AnalyzeResult<>(new Result("bokeim-group-7", null, null, BarcodeFormat.QR_CODE)));
        assertEquals("bokeim-group-7", shadowOf(camera).getResultIntent().getStringExtra(CameraScan.SCAN_RESULT));
    }

    @Test
    public void aPictureThatCannotBeReadOrHoldsNoCodeSaysSoAndStopsWaiting() throws Exception {
        // Text bytes under a .png name cannot be decoded as an image, which gives the pick-failure
        // toast.
        Files.write(file("notes.png").toPath(), "not a picture".getBytes());
        QRCodeScanActivity screen = pick(file("notes.png").getPath());
        idleUntil(() -> "图片选择失败".equals(ShadowToast.getTextOfLatestToast()));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
        assertFalse(screen.isFinishing());

        // An all-white bitmap decodes fine but holds no code, so the no-code toast shows instead.
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(file("blank.png"))) {
            blank.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        QRCodeScanActivity noCode = pick(file("blank.png").getPath());
        idleUntil(() -> "未识别到二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(noCode.isFinishing());
    }
}
